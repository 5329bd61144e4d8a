/*
 * Renames files in one fixed directory by replacing a text fragment in each matching name, keeping
 * every renamed file in the same directory.
 */
package com.mitenex.base.test.image;

import java.io.File;

public class ImageFileName {
	
	public static void main(String[] args) {
		String dir = "E:\\workspace\\技术调研\\image\\3d渲染\\合作测试\\深圳\\交付\\07-17\\整合\\袖口扣子\\2-2";
		String oldText = "扣子";
		String newText = "kouzi";
		File file = new File(dir);
		// Stops when the path is not a directory, since listFiles then returns null and the loop
		// would fail.
		if(!file.isDirectory()){
			return;
		}
		File[] files = file.listFiles();
		for(File f:files){
			if(f.getName().indexOf(oldText) != -1){
				// replaceAll treats oldText as a regex and replaces every occurrence.
				String newName = f.getName().replaceAll(oldText, newText);
				File dest = new File(file.getAbsolutePath() + File.separator + newName);
				f.renameTo(dest);
			}
		}
	}

}
