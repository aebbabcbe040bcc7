package format;

import java.math.BigDecimal;
import java.text.NumberFormat;

/** Formats numbers for display in the device's locale, with grouping. */
public final class NumberFormatter {

    private static final NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {
    }

    public static NumberFormatter getInstance() {
        return INSTANCE;
    }

    /** A string that is not a number comes back unchanged. */
    public String format(String numericString) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMaximumFractionDigits(2);
            return format.format(new BigDecimal(numericString.trim()));
        } catch (NumberFormatException e) {
            return numericString;
        }
    }
}
