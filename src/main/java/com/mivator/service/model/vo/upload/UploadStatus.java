/*
 * Reports the state of an upload: byte counts, a code, the list of stored files, the server info
 * and an image. Only setPic has logic: it derives tempPath and prePath from the first file. The
 * order of setPic and the two path setters therefore decides which values remain.
 */
package com.mivator.service.model.vo.upload;

import java.util.List;

public class UploadStatus {
	private String fileLength;
	private Long bytesRead;
	private String code;
	private Long totalSize;
	private List<UploadFilePath> pic;
	private String tempPath;
	private String prePath;
	private UploadServerInfo server;
	private UploadPicture image;
	
	public String getFileLength() {
		return fileLength;
	}
	public void setFileLength(String fileLength) {
		this.fileLength = fileLength;
	}
	public Long getBytesRead() {
		return bytesRead;
	}
	public void setBytesRead(Long bytesRead) {
		this.bytesRead = bytesRead;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}
	public List<UploadFilePath> getPic() {
		return pic;
	}
	/**
	 * For a non-empty list, copies the first entry's picName into tempPath and its visitPath into
	 * prePath; with [a, b], only a is used. A null or empty list leaves both paths as they were. A
	 * later setTempPath or setPrePath overrides the copied value.
	 */
	public void setPic(List<UploadFilePath> pic) {
		this.pic = pic;
		if(pic!=null&&pic.size()>0){
			UploadFilePath ufp=pic.get(0);
			this.tempPath=ufp.getPicName();
			this.prePath=ufp.getVisitPath();
		}
	}
	public String getTempPath() {
		return tempPath;
	}
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}
	public String getPrePath() {
		return prePath;
	}
	public void setPrePath(String prePath) {
		this.prePath = prePath;
	}
	public UploadServerInfo getServer() {
		return server;
	}
	public void setServer(UploadServerInfo server) {
		this.server = server;
	}
	public UploadPicture getImage() {
		return image;
	}
	public void setImage(UploadPicture image) {
		this.image = image;
	}
}
