package rallevia;

/**
 * Default text of the "delivery" document template: the order document, whose #doc# marker the
 * print preview replaces with the order's tables.
 */
public class DeliveryTextProvider {

	public static String getText() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
				+ "<head>\n"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>\n"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>\n"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>\n"
				+ "</head>\n"
				+ "<body>\n"
				+ "#doc#\n"
				+ "</body>\n"
				+ "</html>\n";
	}
}
