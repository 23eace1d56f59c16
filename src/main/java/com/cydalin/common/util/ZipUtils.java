/*
 * Writes a file or a directory tree into a zip archive using two separate recursive walks. zipFile
 * and addFileEntry name entries from the source's own name downward, skip missing paths, and log
 * failures without throwing. zipDirectory and zipDirectoryFiltered name entries relative to the
 * input directory and apply an optional filename filter at each level. They also add an entry for
 * each empty directory, throw IOException on failure, and close the output in all cases.
 */
package com.cydalin.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * relativePath collects the parent directory names, each followed by File.separator. For
     * example, zipping directory "logs" that holds a.txt gives the entry "logs/a.txt" where the
     * separator is "/".
     */
    private static void addFileEntry(File targetFile, String relativePath, ZipOutputStream zipout) {
        if (!targetFile.exists()) {
            return;
        }
        if (targetFile.isDirectory()) { // 为目录时迭代旗下文件
            relativePath += targetFile.getName() + File.separator;
            // listFiles returns null on an I/O error. That directory is then logged and skipped
            // while its siblings continue.
            File[] files = targetFile.listFiles();
            if (files == null) {
                Logger.error("ZipUtils", "创建ZIP文件失败");
                return;
            }
            for (File file : files) {
                addFileEntry(file, relativePath, zipout);
            }
            return;
        }
        // 为文件时创建新条目
        DataInputStream fis = null;
        try {
            // Data is read from in directly; fis wraps it only so the finally block can close the
            // file.
            FileInputStream in = new FileInputStream(targetFile);
            fis = new DataInputStream(new BufferedInputStream(in));
            // No closeEntry follows, because putNextEntry closes any entry still open before
            // starting the next.
            zipout.putNextEntry(new ZipEntry(relativePath + targetFile.getName()));
            byte[] buf = new byte[1024];
            int b;
            while ((b = in.read(buf)) != -1) {
                zipout.write(buf, 0, b);
                zipout.flush();
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is logged and skipped, so the archive is still produced
            // without it.
            Logger.error("ZipUtils", "创建ZIP文件失败");
        } catch (IOException e) {
            Logger.error("ZipUtils", "创建ZIP文件失败");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.error("ZipUtils", "创建ZIP文件失败");
                }
            }
        }
    }
    
    /**
     * 将目录压缩成zip格式
     * @param in 输入目录
     * @param fileNameFilter 文件名过滤器
     * @param out 输出zip文件流
     * @throws IOException
     */
    public static void zipDirectoryFiltered(String in, FilenameFilter fileNameFilter, String out) throws IOException{
    	File zipFile = new File(out);
    	if(!zipFile.exists()){
    		// Creates the target file ahead of time; the stream below then writes over its
    		// contents from the start.
    		zipFile.createNewFile();
    	}
    	
    	ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
    	try {
    		// Starts with an empty relative path, so the first path examined is the input itself.
    		addDirectoryEntries(in, fileNameFilter, "", zipOutputStream);
    		// finish writes the zip central directory; close in the finally block releases the
    		// file even when adding entries throws.
    		zipOutputStream.finish();
    	} finally {
    		zipOutputStream.close();
    	}
    }
    
    private static void addDirectoryEntries(String in, FilenameFilter fileNameFilter, String relativePath,ZipOutputStream zipout) throws IOException{
    	if(zipout != null){
    		// The path is built by plain concatenation. For input "/data/logs" and child "a.txt",
    		// relativePath is "/a.txt", the file is "/data/logs/a.txt", and the entry is named
    		// "/a.txt".
    		File file = new File( in + relativePath);
    		if(file.isFile()){	//文件，增加ZIP条目，写入数据
    			ZipEntry zipEntry = new ZipEntry(relativePath);
    			FileInputStream fileInputStream = new FileInputStream(file);
    			try {
    				zipout.putNextEntry(zipEntry);
    				int b;
    				byte[] data = new byte[4096];
                    while ( (b = fileInputStream.read(data)) != -1 ){
                        zipout.write(data, 0, b);
                    }
                    // Each entry is closed explicitly before the next path is visited.
                    zipout.closeEntry();
    			} finally {
                    fileInputStream.close();
    			}
    		}else{	//目录， 读取目录下文件
    			// The filter is applied to names in each directory separately; a null filter
    			// accepts every name.
    			String[] children = file.list(fileNameFilter);
    			if(children == null){
    				// list returns null for a path that does not exist or cannot be read, and that
    				// aborts the whole archive.
    				throw new IOException("Cannot list directory: " + file.getPath());
    			}
    			// An empty directory still gets an entry whose name ends in the separator, so it
    			// appears in the archive.
    			if(children.length <= 0){	//空目录特殊处理
    				zipout.putNextEntry(new ZipEntry(relativePath + File.separator));
    				zipout.closeEntry();
    			}
    			for(int i =0; i < children.length; ++i){
                    // Each child path adds a separator before the child name, which is why every
                    // entry name starts with the separator.
                    addDirectoryEntries(in, fileNameFilter, relativePath + File.separator + children[i], zipout );
    			}
    		}
    	}
    }

    /**
     * 将目录压缩成zip格式
     * @param in 输入目录
     * @param out 输出zip文件流
     * @throws IOException
     */
    public static void zipDirectory(String in, String out) throws IOException{
       zipDirectoryFiltered(in, null, out);
    }
    /** 
     * 压缩文件 
     *  
     * @param source 需要压缩的文件(夹) 
     * @param dest 压缩的目的文件 
     */  
    public static void zipFile(String source, String dest) {
        ZipOutputStream zipout = null;
        try {
            // The output is not buffered here, unlike zipDirectoryFiltered.
            zipout = new ZipOutputStream(new FileOutputStream(dest));
            // Starts with an empty path, so entry names begin with the source's own file or
            // directory name.
            addFileEntry(new File(source), "", zipout);
        } catch (FileNotFoundException e) {
            // A destination that cannot be opened is logged, not thrown, and no archive is
            // created.
            Logger.error("ZipUtils", "创建ZIP文件失败");
        } finally {
            if (zipout != null) {
                try {
                    zipout.close();
                } catch (IOException e) {
                    Logger.error("ZipUtils", "创建ZIP文件失败");
                }
            }
        }
    }
}
