/*
 * Gathers storage helpers for the cleaner and scanner tools: permission requests, recursive
 * deletion, folder sizing, device capacity totals, listing writable files, duplicate detection and
 * junk folder discovery. The walks in folderSize, listWritableFiles and findDuplicates use a work
 * list instead of recursion, and in them directories whose listFiles returns null are skipped.
 * Duplicate detection narrows candidates by size, then by a hash of the first 1024 bytes, then by
 * a full hash.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class StorageUtils
{
    /** Requests the storage write permission if needed. Returns false if not granted yet. */
	public static boolean requestStoragePermission(Activity activity)
    {
        boolean permissionGranted = true;

        if (activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        {
            // The answer arrives later in the activity's onRequestPermissionsResult with request
            // code 124, so false means only that the prompt was shown.
            activity.requestPermissions(
                new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                124
            );

            permissionGranted = false;
        }

        return permissionGranted;
    }

    /** Deletes the specified file or folder. If folder, deletes all
     * files and subfolders. */
    public static void deleteRecursively(File path)
    {
        if (!path.exists())
            return;

        if (path.isDirectory())
        {
            // listFiles returns null for an unreadable directory, which then just gets the final
            // delete attempt.
            File[] children = path.listFiles();

            if (children != null)
                for (File child : children)
                    if (child != null)
                    {
                        if (child.isDirectory())
                            deleteRecursively(child);
                        else
                            child.delete();
                    }
        }

        // Comes after the children, since File.delete removes only empty directories; delete
        // results are not checked.
        path.delete();
    }

    /**
     * Get the size of a dir or single file in bytes.
     */
    public static long folderSize(File directory)
    {
        long length = 0;

        // Null or missing input yields 0, and a plain file yields its own length.
        if (directory == null || !directory.exists())
            return length;
        else if (!directory.isDirectory())
            // No children, so this is probably a single file.
            return directory.length();

        // Iterate over all files in layer by layer.
        List<File> layerFiles = new LinkedList<>();
        // The start directory's own length is not counted; every child's length, subdirectories
        // included, is added once when its parent is listed.
        layerFiles.add(directory);

        while (layerFiles.size() > 0)
        {
            // Taking from the head and appending directories at the tail walks the tree
            // breadth-first without recursion.
            File curFile = layerFiles.remove(0);

            if (!curFile.exists())
                continue;

            File[] files = curFile.listFiles();
            if (files == null || files.length == 0)
                continue;

            for (File file : files)
            {
                length += file.length();

                if (file.isDirectory())
                    layerFiles.add(file);
            }
        }

        return length;
    }

    public static StorageSpace getStorageSpace(Context context)
    {
        long totalSpace = 0;
        long freeSpace = 0;
        StorageManager storageManager =
            (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            StorageStatsManager storageStatsManager =
                (StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

            for (StorageVolume storageVolume: storageVolumes)
            {
                // A null uuid marks the primary shared volume, which the public
                // StorageStatsManager methods query through UUID_DEFAULT.
                String uuid = storageVolume.getUuid();

                try
                {
                    if (uuid == null)
                    {
                        totalSpace += storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                        freeSpace += storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
                    }
                    else
                    {
                        // Other volumes are queried through the hidden stats service by their uuid string
                        Field fieldMService = storageStatsManager.getClass().getDeclaredField("mService");
                        // The private field and both methods are looked up by name at run time, so
                        // any mismatch throws and the empty catch skips that volume.
                        fieldMService.setAccessible(true);
                        Object iStorageStatsObject = fieldMService.get(storageStatsManager);
                        Method methodGetTotalBytes = iStorageStatsObject.getClass().getDeclaredMethod(
                            "getTotalBytes",
                            String.class,
                            String.class
                        );
                        Method methodGetFreeBytes = iStorageStatsObject.getClass().getDeclaredMethod(
                            "getFreeBytes",
                            String.class,
                            String.class
                        );
                        // Both reflected calls take the volume uuid string and this app's package
                        // name and return a boxed Long.
                        totalSpace += (Long) methodGetTotalBytes.invoke(
                            iStorageStatsObject,
                            uuid,
                            context.getPackageName()
                        );
                        freeSpace += (Long) methodGetFreeBytes.invoke(
                            iStorageStatsObject,
                            uuid,
                            context.getPackageName()
                        );
                    }
                }
                catch (Exception e) { }
            }
        }
        else
        {
            // Before API 26 only the external storage file system is measured: 1 000 000 blocks of
            // 4096 bytes give 4 096 000 000 bytes total, and free uses the blocks available to
            // apps.
            StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            totalSpace = externalStat.getBlockCountLong() * externalStat.getBlockSizeLong();
            freeSpace = externalStat.getAvailableBlocksLong() * externalStat.getBlockSizeLong();
        }

        return new StorageSpace("Total", totalSpace, freeSpace);
    }

    /**
     * Returns every readable and writable file under directory, breadth-first; with noDCIM true,
     * any directory named DCIM at any depth is neither walked nor listed.
     */
    public static List<File> listWritableFiles(File directory, boolean noDCIM)
    {
        List<File> outputList = new ArrayList<>();
        File[] subElements = directory.listFiles();

        if (subElements == null)
            return outputList;

        Queue<File> fileQueue = new LinkedList<>(Arrays.asList(subElements));

        while (!fileQueue.isEmpty())
        {
            File focus = fileQueue.remove();

            // A skipped DCIM directory falls to the else branch, whose isDirectory check keeps it
            // out of the output.
            if (focus.isDirectory() && (!noDCIM || !focus.getName().equals(Environment.DIRECTORY_DCIM)))
            {
                subElements = focus.listFiles();

                if (subElements == null)
                    continue;

                fileQueue.addAll(Arrays.asList(subElements));
            }
            else
                if (!focus.isDirectory() && focus.canRead() && focus.canWrite())
                    outputList.add(focus);
        }

        return outputList;
    }

	public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	public static String toHex(byte[] bytes)
	{
		// Each byte becomes two characters, so a 16-byte MD5 digest gives 32.
		char[] chars = new char[bytes.length * 2];

		for (int j = 0; j < bytes.length; j++)
		{
			// Masking turns the signed byte into 0..255; unmasked, -81 would shift to an index far
			// past 15. Example: 0xAF is 175, its high nibble 10 gives 'A' and its low nibble 15
			// gives 'F'.
			final int i = bytes[j] & 0xFF;
			final int hexPos = j * 2;
			chars[hexPos] = HEX_DIGITS[i >>> 4];
			chars[hexPos + 1] = HEX_DIGITS[i & 0x0F];
		}

		return new String(chars);
	}

	/**
	 * used is computed once by the constructor, e.g. total 64 000 and free 16 000 give 48 000, and
	 * is not updated if the public fields change later.
	 */
	public static class StorageSpace
    {
        public long total;
        public long free;
        public long used;

        public StorageSpace(String label, long total, long free)
        {
            this.total = total;
            this.free = free;
            this.used = total - free;
        }
    }

    /**
     * Measures the size once at construction with folderSize, so creating an entry walks the whole
     * folder.
     */
    public static class JunkEntry
    {
        public File file;
        public long size;

        public JunkEntry(File file)
        {
            this.file = file;
            this.size = folderSize(file);
        }
    }

    /**
     * Filled by scanJunk: cacheBytes sums cache folders, otherBytes sums files and media folders,
     * and entries holds every non-empty folder.
     */
    public static class JunkScanResult
    {
        public List<JunkEntry> entries = new ArrayList<>();
        public long cacheBytes = 0;
        public long otherBytes = 0;
    }

    /**
     * duplicates is the running count of extra copies; mbs is wasted bytes divided by 1 000 000,
     * truncated.
     */
    public interface ProgressListener
	{
		void onProgress(int duplicates, int mbs);
	}

	/**
	 * groups holds sets of two or more files with equal full hashes; the counters cover each file
	 * in a group except the first one found.
	 */
	public static class DuplicateScanResult implements Serializable
	{
		public ArrayList<ArrayList<File>> groups = new ArrayList<>();
		public int duplicateCount = 0;
		public long wastedBytes = 0;
	}

	/** Finds groups of duplicate files: grouped by size first, then by an MD5
	 * of the first 1 KiB, then by an MD5 of the whole file. */
	public static DuplicateScanResult findDuplicates(File directory, StorageUtils.ProgressListener listener)
    {
		DuplicateScanResult result = new DuplicateScanResult();

		// First pass: Group files by size to filter out non-duplicates early
		HashMap<Long, ArrayList<File>> sizeGroup = new HashMap<>();

		// Keyed by hex MD5 strings; HashMap allows the null key, which gathers files whose read
		// failed.
		HashMap<String, ArrayList<File>> partialHashGroups = new HashMap<>();
		HashMap<String, ArrayList<File>> fullHashGroups = new HashMap<>();

		File[] subElements = directory.listFiles();

		if (subElements == null)
			return result;

		Queue<File> fileQueue = new LinkedList<>(Arrays.asList(subElements));

		while (!fileQueue.isEmpty())
		{
			File focus = fileQueue.remove();

			if (focus.isDirectory())
			{
				subElements = focus.listFiles();

				if (subElements == null)
					continue;

				fileQueue.addAll(Arrays.asList(subElements));
			}
			else
			{
				if (focus.canRead() && focus.canWrite())
				{
					// Files of different lengths cannot match, so later passes hash only lengths
					// seen at least twice.
					if (sizeGroup.containsKey(focus.length()))
						sizeGroup.get(focus.length()).add(focus);
					else
						sizeGroup.put(focus.length(), new ArrayList<File>()
						{{
							add(focus);
						}});
				}
			}
		}

		// Second pass: For each size group, perform a partial hash check on the first 1 KiB.
		for (ArrayList<File> files : sizeGroup.values())
		{
			if (files.size() < 2)
				continue;

			for (File file : files)
			{
				String partialHash = null;

				try (RandomAccessFile rFile = new RandomAccessFile(file, "r"))
				{
					// Read the first 1 KiB (1024 bytes) of the file
					byte[] buffer = new byte[1024];

					MessageDigest digest = MessageDigest.getInstance("MD5");
					// readFully throws EOFException for files under 1024 bytes, so those share the
					// null key and are split only by the full hash.
					rFile.readFully(buffer);
					digest.update(buffer);

					partialHash = toHex(digest.digest());
				}
				catch (NoSuchAlgorithmException | IOException exception)
				{
					partialHash = null;
				}

				// This map spans all size groups, so files of different sizes with equal first
				// 1024 bytes meet here; the full hash separates them.
				if (partialHashGroups.containsKey(partialHash))
					partialHashGroups.get(partialHash).add(file);
				else
					partialHashGroups.put(partialHash, new ArrayList<File>()
					{{
						add(file);
					}});
			}
		}

		// Third pass: full hash of the files whose partial hashes matched.
		for (ArrayList<File> files : partialHashGroups.values())
		{
			// Only files whose partial group has a second member are read in full.
			if (files.size() < 2)
				continue;

			for (File file : files)
			{
				String hashFull = null;

				try (FileInputStream in = new FileInputStream(file))
				{
					byte[] buffer = new byte[2048];
					MessageDigest digest = MessageDigest.getInstance("MD5");
					int n;

					// A 2048-byte buffer streams the file, so memory use does not grow with file
					// size; read returns -1 at end of stream.
					while ((n = in.read(buffer)) > 0)
						digest.update(buffer, 0, n);

					hashFull = toHex(digest.digest());
				}
				catch (NoSuchAlgorithmException | IOException exception)
				{
					hashFull = null;
				}

				// A file that cannot be read in full is no one's duplicate.
				if (hashFull == null)
					continue;

				// The first file with a hash opens the group and each later one counts: three
				// equal 2 000 000-byte files give duplicateCount 2, wastedBytes 4 000 000 and a
				// last progress call of (2, 4).
				if (fullHashGroups.containsKey(hashFull))
				{
					fullHashGroups.get(hashFull).add(file);

					// Registering the duplicates
					result.duplicateCount++;
					result.wastedBytes += file.length();

					if (listener != null)
						listener.onProgress(
							result.duplicateCount,
							(int) (result.wastedBytes / 1000000)
						);
				}
				else
					fullHashGroups.put(hashFull, new ArrayList<File>()
					{{
						add(file);
					}});
			}
		}

		// Group order follows HashMap iteration and is not defined.
		for (ArrayList<File> files : fullHashGroups.values())
			if (files.size() > 1)
				result.groups.add(files);

		return result;
	}

    public static boolean isEnabled()
	{
    	return true;
	}

    /** Collects the external cache, files and media folders of the installed apps. */
    public static JunkScanResult scanJunk(Context context)
    {
        // The own package name is the substring replaced in this app's external paths to reach
        // another package's folders.
        String myPackage = context.getPackageName();
        // Each array has one entry per external volume; an entry is null when its volume is
        // unavailable, which the loops skip.
        File[] cacheDirs = context.getExternalCacheDirs();
        File[] filesDirs = context.getExternalFilesDirs(null);
        File[] mediaDirs = context.getExternalMediaDirs();
        JunkScanResult result = new JunkScanResult();
        List<AppInfo> appInfo = AppUtils.getInstalledApps(context, 3, true);

        for (AppInfo installedApp : appInfo)
        {
            String pkg = installedApp.packageName;

            for (File cacheDir : cacheDirs)
            {
                if (cacheDir == null)
                    continue;

                // Example: .../Android/data/<own package>/cache becomes
                // .../Android/data/<pkg>/cache; replace changes every occurrence of the own
                // package name in the path.
                String path = cacheDir.getAbsolutePath().replace(myPackage, pkg);
                File targetFile = new File(path);

                if (targetFile.exists())
                {
                    JunkEntry entry = new JunkEntry(targetFile);

                    // Empty folders are left out, so entries holds only folders with content, and
                    // cache folder sizes go to cacheBytes.
                    if (entry.size > 0)
                    {
                        result.entries.add(entry);
                        result.cacheBytes += entry.size;
                    }
                }
            }

            for (File fileDir : filesDirs)
            {
                if (fileDir == null)
                    continue;

                String path = fileDir.getAbsolutePath().replace(myPackage, pkg);
                File targetFile = new File(path);

                if (targetFile.exists())
                {
                    JunkEntry entry = new JunkEntry(targetFile);

                    if (entry.size > 0)
                    {
                        result.entries.add(entry);
                        result.otherBytes += entry.size;
                    }
                }
            }

            for (File mediaDir : mediaDirs)
            {
                if (mediaDir == null)
                    continue;

                String path = mediaDir.getAbsolutePath().replace(myPackage, pkg);
                File targetFile = new File(path);

                if (targetFile.exists())
                {
                    JunkEntry entry = new JunkEntry(targetFile);

                    if (entry.size > 0)
                    {
                        result.entries.add(entry);
                        result.otherBytes += entry.size;
                    }
                }
            }
        }

        return result;
    }
}
