package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class StringArrayFormatter extends ValueFormatter {


    public String[] labels = new String[]{};

    public int labelCount = 0;

    /**
     * Constructor
     *
     * @param labels the array of string labels to display
     */
    public StringArrayFormatter(String[] labels) {

        if (labels != null) {

            setLabels(labels);
        }
    }


    @Override
    public String getFormattedValue(float value) {

        int index = Math.round(value);
        // A value gets a label only when rounding and truncating agree and the index is in range.
        // For example, 2.4 gives labels[2], while 2.6 and labelCount both give "".
        if (index < 0 || index >= labelCount || index != (int) value) {
            return "";
        }
        return labels[index];
    }

    /**
     * Sets the labels array to be used instead of floating-point numbers.
     *
     * @param labels the labels to use, or null for none
     */
    public void setLabels(String[] labels) {

        // null becomes an empty array, so getFormattedValue always has an array to index.
        if (labels == null) {

            labels = new String[]{};
        }

        this.labels = labels;
        labelCount = labels.length;
    }

}
