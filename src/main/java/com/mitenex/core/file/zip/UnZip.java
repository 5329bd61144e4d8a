/*
 * Extracts a zip archive, optionally with a password, into a directory. unZip calls start to open
 * the stream and prepare the directory. Then, for each entry, it decrypts the data, resolves a
 * path under dir, and writes a file or creates a folder. finish runs in every case, setting
 * finished and closing the stream. With show on, ProcessThread prints the current fileEntry every
 * 100 ms until finished is true.
 */
package com.mitenex.core.file.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class UnZip {
	
	private MyZipInputStream zipIn;
	private File zipfile;
	private String dir;
	private FileEntry fileEntry;
	private boolean show = false;
	private boolean finished = false;
	
	public UnZip(){}
	public UnZip(String dir){
		this.setDir(dir);
	}
	
	class ProcessThread extends Thread{
		@Override
		public void run(){
			while((!finished) && show){
				if(fileEntry!=null){
					System.out.println(fileEntry.fileName+"  "+fileEntry.getFileBytes().getState()+"  "+fileEntry.getFileBytes().getProcess());
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	
	/**
	 * Appends a separator so entry names can be concatenated directly, e.g. "out" becomes "out/"
	 * on Unix; a null argument throws NullPointerException.
	 */
	public void setDir(String dir){
		if(!dir.endsWith(File.separator)){
			dir = dir + File.separator;
		}
		this.dir = dir;
	}
	
	public void setShow(boolean show){
		this.show = show;
	}
	
	public void unZip(String unZipFileName,String password) throws UnsupportedEncodingException, IOException{
		start(unZipFileName,password);
		try{
			while((fileEntry = zipIn.getNextEntry())!=null){
				if(show)System.out.println(fileEntry.fileName+"  \ufffd\ufffd\u02bc\ufffd\ufffd\u0479");
				boolean result = fileEntry.getFileBytes().DecryptFileData(zipIn); 
				// A false result stops extraction with an exception, and files already written
				// stay on disk.
				if(!result){
					throw new IllegalArgumentException("Password not correct!");
				}
				File target = resolveEntry(fileEntry.fileName);
				if(fileEntry.fileName.endsWith("/")){
					target.mkdirs();
				}else{
					target.getParentFile().mkdirs();
					FileOutputStream fileout = new FileOutputStream(target);
					try{
						fileout.write(fileEntry.getFileBytes().GetOutput()); 
					}finally{
						fileout.close();
					}
				}
				if(fileEntry.gpBitFlag.hasFlag((short) 8)){
				    zipIn.skip(16); //Skip the trailing data descriptor
				}
			} 
		}finally{
			finish();
		}
	}
	
	private File resolveEntry(String entryName) throws IOException{
		// Canonical paths resolve "../" segments and symbolic links before the check, and the
		// trailing separator keeps a sibling such as "out2" from matching base "out".
		String base = new File(dir).getCanonicalPath();
		if(!base.endsWith(File.separator)){
			base = base + File.separator;
		}
		File target = new File(dir + entryName);
		if(!target.getCanonicalPath().startsWith(base)){
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return target;
	}
	
	public void unZip(String unZipFileName) throws FileNotFoundException, IOException{
		unZip(unZipFileName,null);
	}
	
	private void start(String unZipFileName,String password) throws FileNotFoundException{
		finished = false;
		zipfile  = new File(unZipFileName);

		if(password==null){
			zipIn = new MyZipInputStream( new BufferedInputStream(new FileInputStream(zipfile)));
		}else{
			zipIn = new MyZipInputStream( new BufferedInputStream(new FileInputStream(zipfile)),password);
		}

		//-- Create a directory... if necessary,
		if(dir==null){
			String path = zipfile.getAbsolutePath();
			// Without a set dir, output goes beside the archive in a folder named after it, e.g.
			// /data/a.zip extracts to /data/a/; the value then stays in dir for later calls on
			// this instance.
			dir = path.substring(0, path.lastIndexOf('.')) + File.separator;
		}
		File f = new File(dir);
		if(!f.exists()){
			f.mkdir();
		}
		if(show){
			new ProcessThread().start();
		}
	}
	
	private void finish() throws IOException{
		finished = true;
		zipIn.close();
	}
}
