/*
 * Base class keeping the given DataSet in a public, reassignable field.
 */
package unnamed;

public abstract class DataHolder {
    public DataSet dataSource;

    public DataHolder(DataSet dataSet) {
        this.dataSource = dataSet;
    }
}
