/*
 * Tracks one image together with its upload state, holding the current file and an optional
 * original file. A constant set names the three states. isSameFile lets callers find an entry by
 * file path.
 */
package com.jalrivo.mirrorreality.bean;

import java.io.File;

public class HouseImageExtend extends Bean {

	/**
	 * Values for state; the default 0 from the no-argument constructor matches none of them.
	 */
	public static final int STATE_ON_SERVER = 1;
	public static final int STATE_UPLOADING = 2;
	public static final int STATE_UPLOAD_FAIL = 3;
	
	public int state;
	public File file = null;
	public File orgFile = null;
	
	public HouseImageExtend() {
		super();
	}
	
	/**
	 * Copies the File references, not the files on disk, so both objects point at the same paths.
	 */
	public HouseImageExtend(HouseImageExtend bean) {
		super();
		this.state = bean.state;
		this.file = bean.file;
		this.orgFile = bean.orgFile;
	}
	
	public HouseImageExtend(int state) {
		super();
		this.state = state;
	}
	
	/**
	 * Compares absolute paths, so two File objects for the same path match; null on either side
	 * gives false.
	 */
	public boolean isSameFile(File f) {
		if (file == null) return false;
		if (f == null) return false;
		if (file.getAbsolutePath().equals(f.getAbsolutePath())) return true;
		return false;
	}
}
