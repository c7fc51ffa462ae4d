/*
 * A disk cache that stores nothing: getFile always returns null and put ignores its writer.
 */
package unnamed;

import java.io.File;

public class SimpleDiskCache implements DiskCache {

	@Override
	public File getFile(Key key) {
		return null;
	}

	@Override
	public void put(Key key, DiskCache.Writer writer) {
	}
	
}
