/*
 * Static pass-throughs to android.system.Os for duplicating, seeking and closing file descriptors.
 * Errors surface as ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileOs
{
    /**
     * The duplicate is a separate descriptor and must be closed on its own.
     */
    public static FileDescriptor duplicate(final FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    /**
     * Returns the resulting file offset. whence selects the reference point, as in lseek.
     */
    public static long seek(final FileDescriptor fileDescriptor, final long offset, final int whence) throws ErrnoException {
        return Os.lseek(fileDescriptor, offset, whence);
    }

    public static void close(final FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }
}
