package tellezo.com.cloudmeservice.sales;

/**
 * Printer command helper; the screens only create it.
 */
public class PrinterCommandTranslator {
}
