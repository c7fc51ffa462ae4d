/*
 * Forwards a content change to a ChangeListener together with the index and tag given at
 * construction, so one listener can tell which observed value changed.
 */
package unnamed;

import android.database.ContentObserver;

public class ValueChangeObserver extends ContentObserver {


    public ChangeListener listener;
    public int index;
    public String tag;

    public ValueChangeObserver(ChangeListener listener, int index, String tag) {
        super(null);
        this.listener = listener;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener!= null){
            listener.onValueChanged(index, tag);
        }
    }
}
