package com.lanvovia.hdfs.client;

import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HDFSConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.avro.reflect.ReflectData;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocalFileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A class which offers connection to the HDFS and various methods like counting
 * files, getting list of files, deleting directories, moving files etc.
 */
public class HDFSClient implements AutoCloseable {

    private static final Logger LOGGER = LogManager.getLogger();
    private static String FORWARD_SLASH = "/";
    private FileSystem fs;
    private String hdfsURI;
    private LocalFileSystem localFs;

    private HDFSClient() {

    }

    public String getHdfsURI() {
        return this.hdfsURI;
    }

    /**
     * Builds the Hadoop Configuration from the chosen site files and opens both the default and
     * local file systems. An IOException is only logged, so fs and hdfsURI stay null and later
     * calls fail with a NullPointerException.
     */
    private void initializeFileSystem(HDFSConfigBean hdfsConfigBean, boolean local) {
        try {
            Configuration conf = new Configuration();
            if (local) {
                // Local mode reads the plain site files, and cluster mode reads the *Cluster
                // variants.
                conf.addResource(new Path(hdfsConfigBean.getHdfsSite()));
                conf.addResource(new Path(hdfsConfigBean.getCoreSite()));
            } else {
                conf.addResource(new Path(hdfsConfigBean.getHdfsSiteCluster()));
                conf.addResource(new Path(hdfsConfigBean.getCoreSiteCluster()));
            }
            // Set before fs, so a failure in FileSystem.get still leaves localFs populated.
            this.setLocalFs(LocalFileSystem.getLocal(conf));
            this.fs = FileSystem.get(conf);
            hdfsURI = this.fs.getUri().toString();
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
    }

    public Path getPath(String path) {
        return new Path(this.hdfsURI + FORWARD_SLASH + path);
    }

    /**
     * Generate a <b>HDFSClient</b> object with the given <b>HDFSbean</b>
     * object.
     *
     * @param hdfsConfigBean {@link HDFSConfigBean} Bean which holds the HDFS
     * configuration.
     * @param local whether to use the local site files instead of the cluster
     * ones
     * @param args optional HDFS user name
     */
    public HDFSClient(HDFSConfigBean hdfsConfigBean, boolean local, String... args) {
        String user = null;
        if (args.length == 1) {
            user = args[0];
        } else if (args.length > 1) {
            LOGGER.error("Incorrect number of parameters. Required max 1");
        }
        // An empty or missing argument falls back to the bean's user, and then to "appuser", so
        // user is never null or empty after this.
        if (user == null || user.isEmpty()) {
            user = hdfsConfigBean.getHdfsUser() != null ? hdfsConfigBean.getHdfsUser() : "appuser";
        }
        LOGGER.debug("user set to - [{}] from hdfsBean user ", user);
        // Kerberos takes priority, and the resolved user is ignored in favour of the keytab
        // principal.
        if (hdfsConfigBean.getAuthType().equals(HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS)) {
            try {
                UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(hdfsConfigBean.getKerberosBean().getPrincipal(), hdfsConfigBean.getKerberosBean().getKeyTabPath());
                // Initialization runs inside doAs so FileSystem.get picks up this UGI's identity.
                // The lambda always returns null.
                ugi.doAs((PrivilegedExceptionAction<FileSystem>) () -> {
                    initializeFileSystem(hdfsConfigBean, local);
                    return null;
                });
            } catch (IOException | SnyperException | InterruptedException ex) {
                LOGGER.error(ex);
            }
        } else if (user != null && !user.isEmpty()) {
            try {
                LOGGER.debug("Creating client with HDFS user-{}", user);
                UserGroupInformation ugi = UserGroupInformation.createRemoteUser(user);
                ugi.doAs((PrivilegedExceptionAction<FileSystem>) () -> {
                    initializeFileSystem(hdfsConfigBean, local);
                    return null;
                });
            } catch (IOException | InterruptedException ex) {
                LOGGER.error(ex);
            }
        } else {
            LOGGER.debug("user null or empty intialize with default value", user);
            initializeFileSystem(hdfsConfigBean, local);
        }
    }

    /**
     * Create a directory in HDFS if it doesn't exists.
     *
     * @param path to be created in HDFS
     * @return true or false
     */
    public boolean createDirectoryIfNotExists(String path) {
        // Unlike getPath, this builds the path inline, but the result is the same.
        LOGGER.debug("path:" + path);
        Path pt = new Path(hdfsURI + FORWARD_SLASH + path);
        try {
            // Returns true even when mkdirs reports failure, and false only when an exception is
            // thrown.
            if (!fs.exists(pt)) {
                boolean mkdirs = fs.mkdirs(pt);
                if (mkdirs) {
                    LOGGER.info("Directory Created at : {}", path);
                } else {
                    LOGGER.error("Error while create directory at {}", path);
                }
            }
            return true;
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    /**
     * Lists the entries of each direct child of the given path.
     */
    public List<String> getFileListRecursive(String path) {
        List<String> fileList = new ArrayList<String>();
        try {
            RemoteIterator<LocatedFileStatus> listLocatedStatus = fs.listLocatedStatus(getPath(path));
            while (listLocatedStatus.hasNext()) {
                fileList.addAll(getFileList(listLocatedStatus.next().getPath().toUri().getPath()));
            }
        } catch (IOException ex) {
            LOGGER.error(ex);

        }
        return fileList;
    }

    /**
     * Walks a directory recursively. Path passed should be a directory
     *
     * @param path directory to walk
     * @return a List of {@code String} containing the parent directory of
     * each file found
     */
    public List<String> getFileListRecursively(String path) {
        List<String> fileList = new ArrayList<String>();
        try {
            RemoteIterator<LocatedFileStatus> listLocatedStatus = fs.listLocatedStatus(getPath(path));
            while (listLocatedStatus.hasNext()) {
                LocatedFileStatus next = listLocatedStatus.next();
                // Directories are recursed into. Files add their parent directory, so a directory
                // holding n files appears n times.
                if (next.isDirectory()) {
                    fileList.addAll(getFileListRecursively(next.getPath().toUri().getPath()));
                } else {
                    fileList.add(next.getPath().getParent().toUri().getPath());
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return fileList;
    }

    public boolean changePermissions(String path, String permissions) {
        try {
            // FsPermission.valueOf expects the ten-character symbolic form, such as "-rwxr-xr-x".
            fs.setPermission(getPath(path), FsPermission.valueOf(permissions));
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public boolean changeOwnerAndGroup(String path, String user, String group) {
        try {
            fs.setOwner(getPath(path), user, group);
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public boolean deleteFile(String path) {
        try {
            // Non-recursive, so deleting a non-empty directory throws and returns false. The
            // boolean result of delete is ignored, so a missing path still returns true.
            fs.delete(getPath(path), false);
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    /**
     * Delete a directory recursively.
     *
     * @param path directory which has to be deleted recursively.
     * @return true if successfully deleted the directory recursively.
     */
    public boolean deleteDirectoryRecursively(Path path) {
        try {
            fs.delete(path, true);
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public boolean deleteDirectoryRecursively(String path) {
        try {
            fs.delete(getPath(path), true);
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public boolean writeAvroSchemaFile(String path, Class<? extends Object> type) {
        try (OutputStream os = fs.create(getPath(path))) {
            // The AllowNull schema makes every field nullable. getBytes uses the platform default
            // charset.
            os.write(ReflectData.AllowNull.get().getSchema(type).toString(true).getBytes());
            return true;
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public boolean checkIfExists(String path) {
        try {
            return fs.exists(getPath(path));

        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    public String getPermissions(String path) {
        try {
            return fs.getFileStatus(getPath(path)).getPermission().toString();

        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return null;
    }

    /**
     * Propagates IOException instead of logging it, unlike the other methods.
     */
    public Map<String, Long> getTotalSizeAndBlockCountForAvroFiles(String path) throws IOException {

        Map<String, Long> retMap = new HashMap<String, Long>();
        Path path1 = getPath(path);
        // listFiles with recursive set to true yields only files, across all subdirectories.
        RemoteIterator<LocatedFileStatus> listLocatedStatus = fs.listFiles(path1, true);
        long defaultBlockSize = fs.getDefaultBlockSize(path1);
        long totalBlockCount = 0;
        long totalSize = 0;

        while (listLocatedStatus.hasNext()) {
            LocatedFileStatus file = listLocatedStatus.next();
            if (file.getPath().getName().endsWith(".avro")) {
                totalSize += file.getLen();
                // Block count is estimated from the default block size, not each file's actual
                // size. For example, with 128 MiB blocks, a 300 MiB file counts as 3.
                totalBlockCount += Math.ceil(file.getLen() / (double) defaultBlockSize);
            }
        }
        retMap.put("size", totalSize);
        retMap.put("blocks", totalBlockCount);
        return retMap;
    }

    public String getOwner(String path) {
        try {
            return fs.getFileStatus(getPath(path)).getOwner();
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return null;
    }

    public String getGroup(String path) {
        try {
            return fs.getFileStatus(getPath(path)).getGroup();
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return null;
    }

    /**
     * Closes the HDFS connection.
     */
    @Override
    public void close() {
        if (fs != null) {
            try {
                fs.close();
            } catch (IOException ex) {
                LOGGER.error(ex);
            }
        }
    }

    /**
     * This method returns the list of files present in the specified path.
     *
     * @param path Path of the directory for which you want the list.
     * @return returns the list of files present in the specified path.
     */
    public List<String> getFileList(String path) {
        List<String> fileList = new ArrayList<String>();
        try {
            RemoteIterator<LocatedFileStatus> listLocatedStatus = fs.listLocatedStatus(getPath(path));
            while (listLocatedStatus.hasNext()) {
                fileList.add(listLocatedStatus.next().getPath().toUri().getPath());
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return fileList;
    }

    /**
     * Move a file from path1 to path2.
     *
     * @param path1 source path from where to move
     * @param path2 destination path to where to move
     * @return true if file has been moved successfully else false.
     */
    public boolean moveFile(String path1, String path2) {
        try {
            return fs.rename(getPath(path1), getPath(path2));
        } catch (IOException ex) {
            LOGGER.error(ex);
            return false;
        }
    }

    /**
     * Copies a file from path1 to path2.
     *
     * @param path1 source path
     * @param path2 destination path
     */
    public void copyFile(String path1, String path2) {
        try {
            // copyFromLocalFile reads the source from the local file system, so path1 is taken
            // from the local root here.
            fs.copyFromLocalFile(new Path(getLocalFs().getUri() + FORWARD_SLASH + path1), getPath(path2));
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
    }

    /**
     * Copies a file from path1 to path2.
     *
     * @param path1 source path from where to copy.
     * @param path2 destination path to where to copy.
     */
    public void copyFileFromAbsolutePath(String path1, String path2) {
        try {
            // The source path is used exactly as given on the local file system. Only the
            // destination is prefixed.
            fs.copyFromLocalFile(new Path(path1), getPath(path2));
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
    }

    /**
     * Returns an input stream from a file present at path.
     *
     * @param path its the input path.
     * @return input stream of the file present on path.
     */
    public FSDataInputStream getInputStream(String path) {
        // Returns null on failure. The caller owns the stream and must close it.
        FSDataInputStream open = null;
        try {
            open = fs.open(getPath(path));
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return open;
    }

    public FileSystem getFs() {
        return fs;
    }

    /**
     * @return the localFs
     */
    public LocalFileSystem getLocalFs() {
        return localFs;
    }

    /**
     * @param localFs the localFs to set
     */
    public void setLocalFs(LocalFileSystem localFs) {
        this.localFs = localFs;
    }
}
