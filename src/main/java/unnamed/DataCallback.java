package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Receives either a ready resource with its source, or the load failure.
 */
public interface DataCallback {

    /**
     * Called when a resource is ready.
     */
	 void onDataReady(Resource<?> data, DataSource dataSource);

    /**
     * Called if loading fails.
     */
    void onLoadFailed(GlideException e);
    
    Object getResource();
}
