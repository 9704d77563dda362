/*
 * A plain stand-in for the printer vendor's SDK, which no registry serves: only the members the
 * app calls. A table is text: each row is split at the separator and each cell is padded or cut to
 * its column's width.
 */
package com.android.print.sdk;

import java.util.regex.Pattern;

public class Table {
    private final String separator;
    private final int[] widths;
    private final StringBuilder text = new StringBuilder();

    /** The header is printed first unless all its cells are blank. */
    public Table(String columnHeader, String separator, int[] widths) {
        this.separator = separator;
        this.widths = widths;
        if (!columnHeader.replace(separator, "").trim().isEmpty()) {
            addRow(columnHeader);
        }
    }

    public void addRow(String row) {
        String[] cells = row.split(Pattern.quote(separator), -1);
        for (int i = 0; i < widths.length; i++) {
            String cell = i < cells.length ? cells[i] : "";
            text.append(String.format("%-" + widths[i] + "." + widths[i] + "s", cell));
        }
        text.append("\n");
    }

    public String getTableText() {
        return text.toString();
    }
}
