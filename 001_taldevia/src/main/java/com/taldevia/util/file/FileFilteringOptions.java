/*
 * Holds include and exclude rules for files and directories, matched by exact name, exact path or
 * file extension, and turns them into a java.io.FileFilter. Callers fill the ten sets through the
 * getters, which hand out the live sets. The lambda returned by buildFilter reads the fields on
 * every call, so later changes still affect an already built filter. For each file the filter asks
 * hasInclusion and hasExclusion which rule kinds exist, then consults belongInclusion and
 * belongExclusion, which check the file itself and then each ancestor directory.
 */
package com.taldevia.util.file;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.collection.CollectionUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Set;
import java.util.TreeSet;

@DartIgnore
public class FileFilteringOptions
{
    /**
     * Inclusion rules; TreeSet compares strings with compareTo, so matching is exact and
     * case-sensitive.
     */
    private final Set<String> directoryPathInclusions = new TreeSet<>();
    private final Set<String> directoryNameInclusions = new TreeSet<>();
    private final Set<String> filePathInclusions = new TreeSet<>();
    private final Set<String> fileNameInclusions = new TreeSet<>();
    private final Set<String> fileExtensionInclusions = new TreeSet<>();
    /**
     * Exclusion rules, checked the same way as the inclusion sets above.
     */
    private final Set<String> directoryPathExclusions = new TreeSet<>();
    private final Set<String> directoryNameExclusions = new TreeSet<>();
    private final Set<String> filePathExclusions = new TreeSet<>();
    private final Set<String> fileNameExclusions = new TreeSet<>();
    private final Set<String> fileExtensionExclusions = new TreeSet<>();

    /**
     * Getters return the backing sets themselves, so adding to them is how rules are configured.
     */
    public Set<String> getDirectoryPathExclusions() {
        return directoryPathExclusions;
    }

    public Set<String> getDirectoryNameExclusions() {
        return directoryNameExclusions;
    }

    public Set<String> getFilePathExclusions() {
        return filePathExclusions;
    }

    public Set<String> getFileNameExclusions() {
        return fileNameExclusions;
    }

    public Set<String> getFileExtensionExclusions() {
        return fileExtensionExclusions;
    }

    public Set<String> getDirectoryPathInclusions() {
        return directoryPathInclusions;
    }

    public Set<String> getDirectoryNameInclusions() {
        return directoryNameInclusions;
    }

    public Set<String> getFilePathInclusions() {
        return filePathInclusions;
    }

    public Set<String> getFileNameInclusions() {
        return fileNameInclusions;
    }

    public Set<String> getFileExtensionInclusions() {
        return fileExtensionInclusions;
    }

    public FileFilter buildFilter()
    {
        return aFile ->
        {
            // When both kinds exist, inclusion is checked first, so a file matching both an
            // inclusion and an exclusion is accepted.
            if (hasInclusion() && hasExclusion())
            {
                if (belongInclusion(aFile))
                {
                    return true;
                }
                else if (belongExclusion(aFile))
                {
                    return false;
                }
            }
            else if (hasInclusion() && !hasExclusion())
            {
                if (belongInclusion(aFile))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else if (!hasInclusion() && hasExclusion())
            {
                if (belongExclusion(aFile))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else if (!hasInclusion() && !hasExclusion())
            {
                return true;
            }

            // Reached only when both kinds exist and the file matches neither, so such a file is
            // accepted.
            return true;
        };
    }

    /**
     * Decides whether a file or directory matches an inclusion rule. A directory is compared only
     * to the directory sets; anything else, including a path that does not exist (isDirectory is
     * then false), is compared to the file name, path and extension sets.
     */
    private boolean belongInclusion(File aFile)
    {
        if (aFile.isDirectory())
        {
            if (directoryNameInclusions.contains(aFile.getName()))
            {
                return true;
            }
            else if (directoryPathInclusions.contains(aFile.getPath()))
            {
                return true;
            }
        }
        else
        {
            if (fileNameInclusions.contains(aFile.getName()))
            {
                return true;
            }
            else if (filePathInclusions.contains(aFile.getPath()))
            {
                return true;
            }
            else
            {
                // The extension must be stored in whatever form FileUtil.getFileExtension returns;
                // a null result matches nothing.
                String anExtension = FileUtil.getFileExtension(aFile.getName());
                if (anExtension != null && fileExtensionInclusions.contains(anExtension))
                {
                    return true;
                }
            }
        }

        // Anything below an included directory is included too. The walk runs only when a
        // directory rule exists and follows getParentFile on the path as given, so a relative path
        // stops at its first component. Example: for 'src/main/App.java' with directory name
        // 'main' included, the parent 'src/main' has name 'main' and the file matches.
        if (!CollectionUtil.isEmptyOrNull(directoryNameInclusions) || !CollectionUtil.isEmptyOrNull(directoryPathInclusions))
        {
            File aParentDirectory = aFile.getParentFile();
            while (aParentDirectory != null)
            {
                if (directoryNameInclusions.contains(aParentDirectory.getName()))
                {
                    return true;
                }
                else if (directoryPathInclusions.contains(aParentDirectory.getPath()))
                {
                    return true;
                }

                aParentDirectory = aParentDirectory.getParentFile();
            }
        }

        return false;
    }

    /**
     * Mirrors belongInclusion over the exclusion sets: an entry is excluded by its own name, path
     * or extension, or by any ancestor directory listed by name or path.
     */
    private boolean belongExclusion(File aFile)
    {
        if (aFile.isDirectory())
        {
            if (directoryNameExclusions.contains(aFile.getName()))
            {
                return true;
            }
            else if (directoryPathExclusions.contains(aFile.getPath()))
            {
                return true;
            }
        }
        else
        {
            if (fileNameExclusions.contains(aFile.getName()))
            {
                return true;
            }
            else if (filePathExclusions.contains(aFile.getPath()))
            {
                return true;
            }
            else
            {
                String anExtension = FileUtil.getFileExtension(aFile.getName());
                if (anExtension != null && fileExtensionExclusions.contains(anExtension))
                {
                    return true;
                }
            }
        }

        // Because inclusion wins in buildFilter, a file under an excluded directory is still
        // accepted if it or one of its ancestors matches an inclusion.
        if (!CollectionUtil.isEmptyOrNull(directoryNameExclusions) || !CollectionUtil.isEmptyOrNull(directoryPathExclusions))
        {
            File aParentDirectory = aFile.getParentFile();
            while (aParentDirectory != null)
            {
                if (directoryNameExclusions.contains(aParentDirectory.getName()))
                {
                    return true;
                }
                else if (directoryPathExclusions.contains(aParentDirectory.getPath()))
                {
                    return true;
                }

                aParentDirectory = aParentDirectory.getParentFile();
            }
        }

        return false;
    }

    /**
     * True when any of the five inclusion sets has an entry; recomputed on every filter call, so
     * it sees later edits to the sets.
     */
    private boolean hasInclusion()
    {
        if (!CollectionUtil.isEmptyOrNull(directoryNameInclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(directoryPathInclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(fileNameInclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(filePathInclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(fileExtensionInclusions))
        {
            return true;
        }

        return false;
    }

    /**
     * Same test over the five exclusion sets.
     */
    private boolean hasExclusion()
    {
        if (!CollectionUtil.isEmptyOrNull(directoryNameExclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(directoryPathExclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(fileNameExclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(filePathExclusions))
        {
            return true;
        }
        if (!CollectionUtil.isEmptyOrNull(fileExtensionExclusions))
        {
            return true;
        }

        return false;
    }
}
