/*
 * Lets a ParcelFileDescriptor be read again from its start: each rewindAndGet seeks the underlying
 * descriptor back to offset zero and returns that same descriptor. Factory plugs this class into a
 * registry keyed by ParcelFileDescriptor, and DescriptorHolder does the seek. isSupported tells
 * callers whether the Lollipop-only constructor and rewind may be used.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

public final class ParcelFileDescriptorFetcher implements Rewinder<ParcelFileDescriptor>
{
    /**
     * Does nothing, so the descriptor is left open after use.
     */
    @Override
    public void cleanup()
    {
    	
    }

    /**
     * A Factory which returns {@link ParcelFileDescriptorFetcher} for any
     * {@link ParcelFileDescriptor} data type.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static final class Factory implements Rewinder.Factory<ParcelFileDescriptor> {
        @NonNull
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }

        @NonNull
        @Override
        public Rewinder<ParcelFileDescriptor> build(@NonNull ParcelFileDescriptor data) {
            return new ParcelFileDescriptorFetcher(data);
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public ParcelFileDescriptorFetcher(
            ParcelFileDescriptor file) {
        // The holder keeps the descriptor it is given; it is not checked for null here.
        this.descriptor = new DescriptorHolder(file);
    }

    /**
     * True only on Lollipop and above, since the constructor and rewind need Lollipop.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @NonNull
    @Override
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public ParcelFileDescriptor rewindAndGet() throws IOException {
        return this.descriptor.rewindAndGet();
    }

    public final DescriptorHolder descriptor;

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static final class DescriptorHolder {
        public final ParcelFileDescriptor descriptor;

        public DescriptorHolder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        public ParcelFileDescriptor rewindAndGet() throws IOException {
            try {
                // SEEK_SET to 0 resets the file offset, so reads through any other reference to
                // the same descriptor also restart from the beginning.
                Os.lseek(this.descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                // ErrnoException is wrapped so that callers handle only IOException, for example
                // when the descriptor is a pipe or socket that cannot seek.
                throw new IOException(e);
            }
            return this.descriptor;
        }
    }
}
