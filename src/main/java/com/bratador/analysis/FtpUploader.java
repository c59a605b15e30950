/*
 * Uploads local files to an FTP server with Apache Commons Net, over one FTPClient held in a
 * field. uploadFiles connects when the field is null, sends each eligible file through upload,
 * then logs out and clears the field. Each file goes into a remote folder built from the app key
 * and the first six characters of its name. upload creates missing remote directories, resumes a
 * partial remote file when one exists, and deletes the local file only once the remote copy is
 * complete.
 */
package com.bratador.analysis;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUploader {
	/**
	 * Shared by connect, upload and uploadFiles. upload assumes a successful connect has already
	 * set it.
	 */
	FTPClient ftpClient = null;
	//connect ftp server
	public FTPClient connect(String url,String userName,String password,int port){
		String message = "FTP的端口错误,请正确配置 ";
		Logger.logDebug(FtpUploader.class,"getFTPClient： url = "+url+"    ftpUserName: "+userName+"    ftpPassword: ******    ftpPort: "+port);		
		try {
			// The instance is stored in the field before connecting, so the catch blocks below can
			// disconnect it. On any failure the field is set back to null, and that null is what
			// connect returns.
			ftpClient = new FTPClient();
			Logger.logDebug(FtpUploader.class,"start connect ftp server.");
			ftpClient.connect(url,port);
			ftpClient.login(userName.trim(), password.trim());
			ftpClient.setBufferSize(8192);
			// 1800000 ms is 30 minutes, applied to the default, data and socket timeouts.
			ftpClient.setDefaultTimeout(1800000);
			ftpClient.setDataTimeout(1800000);
			ftpClient.setSoTimeout(1800000);		
			ftpClient.enterLocalPassiveMode();
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);	
			
			//判断是否连接成功
			if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
				int reply = ftpClient.getReplyCode();
				Logger.logInfo(FtpUploader.class,"FTP 连接失败！   "+"ftpClient.getReplyCode() = "+reply);
				ftpClient.logout();
				ftpClient.disconnect();
				ftpClient = null;
			}else{
				Logger.logInfo(FtpUploader.class,"FTP 连接成功！");
			}
		} catch (SocketException e) {
			message = "FTP的IP地址可能错误，请正确配置 ";
			Logger.logErrorDetail(FtpUploader.class, message, e);
			// Closing errors are ignored, so the original failure is the one that gets logged.
			try { ftpClient.disconnect(); } catch (IOException ignored) { }
			ftpClient = null;
		} catch (IOException e) {
			Logger.logErrorDetail(FtpUploader.class, message, e);
			try { ftpClient.disconnect(); } catch (IOException ignored) { }
			ftpClient = null;
		}
		 
		return ftpClient;
	}
	
	/**
	 * Outcome of a single upload call. In upload's finally block only Upload_New_File_Success,
	 * Upload_From_Break_Success and File_Exits cause the local file to be deleted.
	 */
	enum UploadResult {
		Upload_File_Failed,//上传失败
		Upload_New_File_Success,//全新上传成功
		Upload_New_File_Failed,//全新上传失败
		Delete_Remote_Failed,//删除远程文件失败
		Upload_From_Break_Success,//断点续传成功
		Upload_From_Break_Failed,//断点续传失败
		File_Exits,//文件已经存在
		Remote_Bigger_Local,//远程文件大于本地文件
		Create_Directory_Fail; //创建远程服务器目录失败
	}
	
	/**
	 * The remote path is resolved from the server root. The server's copy is compared with the
	 * local file by size: equal means done, larger means the remote copy is deleted, smaller means
	 * a resume is tried, and no match means a fresh upload. The result is only logged and never
	 * returned.
	 */
	public void upload(String local,String remote) {
	        UploadResult status = null;
	        Logger.logDebug(FtpUploader.class, "local = "+local+" remote = " + remote);
	       
	        try {
	            long remoteSize = 0;
	            long localSize = 0;
	            File f = new File(local);
	            String remoteFileName = remote;
	            // A name with no slash is used as given, relative to the current directory.
	            // Otherwise the split at the last slash gives "k/ab/cd/" as the path and
	            // "abcdef.x" as the file name.
	            if (remote.contains("/")) {
	                String workingDir = ftpClient.printWorkingDirectory();
	                Logger.logDebug(FtpUploader.class, "local = "+local+" ftpClient.printWorkingDirectory() 1= " + workingDir);
	                ftpClient.changeWorkingDirectory("/");
	                workingDir = ftpClient.printWorkingDirectory();
	                Logger.logDebug(FtpUploader.class, "local = "+local+" ftpClient.printWorkingDirectory() 2= " + workingDir);
	                remoteFileName = remote.substring(remote.lastIndexOf("/") + 1);
	                String path = remote.substring(0, remote.lastIndexOf("/") + 1);

	                // The whole path is tried first, and it is walked one segment at a time only
	                // when that change fails. The directory is left at the deepest segment
	                // reached, so the file operations below use the bare file name.
	                if (!path.equalsIgnoreCase("/")
	                        && !ftpClient.changeWorkingDirectory(path)) {
	                    int start = 0;
	                    int end = 0;
	                    if (path.startsWith("/")) {
	                        start = 1;
	                    } else {
	                        start = 0;
	                    }
	                    // For "k/ab/cd/", start=0 and end=1 give "k". Then 2..4 gives "ab" and
	                    // 5..7 gives "cd". At start=8 the next indexOf returns -1, which ends the
	                    // loop. Substrings are taken from remote, which is the same as path up to
	                    // the last slash.
	                    end = path.indexOf("/", start);
	                    do {
	                        String subDirectory = remote.substring(start, end);
	                        if (!ftpClient.changeWorkingDirectory(subDirectory)) {
	                            if (ftpClient.makeDirectory(subDirectory)) {
	                            	ftpClient.changeWorkingDirectory(subDirectory);
	                                Logger.logDebug(FtpUploader.class, "local = "+local+" 创建目录成功");
	                            } else {
	                                Logger.logDebug(FtpUploader.class,"local = "+local+" 创建目录失败");
	                                // The loop still goes on to later segments, but a non-null
	                                // status skips the upload below.
	                                status = UploadResult.Create_Directory_Fail;
	                            }
	                        }
	                        start = end + 1;
	                        end = path.indexOf("/", start);
	                        if (end <= start) {
	                            break;
	                        }
	                    } while (true);
	                }
	            }
	            if (status == null) {
	                FTPFile[] files = ftpClient.listFiles(remoteFileName);
	                Logger.logDebug(FtpUploader.class, "local = "+local+" remoteFileName = " + remoteFileName + "   检查远程是否存在文件 files.length = " + files.length);
	                // An exact single match on the name counts as an existing remote copy. Zero
	                // matches or more than one lead to a full store.
	                if (files.length == 1) {
	                    remoteSize = files[0].getSize();
	                    localSize = f.length();
	                    Logger.logDebug(FtpUploader.class,"local = "+local+" 远程文件大小" + " remoteSize = " + remoteSize+ "     localSize = " + localSize);
	                    if (remoteSize == localSize) {
	                        status = UploadResult.File_Exits;
	                        Logger.logDebug(FtpUploader.class,"local = "+local+" 远程存在"+"  local file 删除成功!  ");
	                    } else if (remoteSize > localSize) {
	                        boolean flag = ftpClient.deleteFile(remoteFileName);
	                        status = UploadResult.Remote_Bigger_Local;
	                        Logger.logDebug(FtpUploader.class,"local = "+local+" 远程比本地大" + "  remote file 删除成功!  " + flag);
	                    } else {
	                        // 尝试移动文件内读取指针,实现断点续传
	                        InputStream input = new FileInputStream(local);
	                        try {
	                            // The stream is positioned past the bytes already on the server,
	                            // and the restart offset tells the server where to append. If skip
	                            // returns fewer bytes, status stays null, nothing is sent and the
	                            // local file is kept.
	                            long skip = input.skip(remoteSize);
	                            if (skip == remoteSize) {
	                                ftpClient.setRestartOffset(remoteSize);
	                                if (ftpClient.appendFile(remoteFileName, input)) {
	                                    status = UploadResult.Upload_From_Break_Success;
	                                    Logger.logDebug(FtpUploader.class,"local = "+local+" 实现断点续传 成功!");
	                                } else {
	                                    status = UploadResult.Upload_From_Break_Failed;
	                                    Logger.logDebug(FtpUploader.class,"local = "+local+" 实现断点续传 失败!");
	                                }
	                            }
	                        } finally {
	                            input.close();
	                        }
	                        // When the append fails, the remote part is deleted and the whole file
	                        // is stored again. If that delete fails, the result is
	                        // Delete_Remote_Failed and the local file is kept.
	                        if (status == UploadResult.Upload_From_Break_Failed) {
	                            if (!ftpClient.deleteFile(remoteFileName)) {
	                                status = UploadResult.Delete_Remote_Failed;
	                            } else {
	                                InputStream allInput = new FileInputStream(local);
	                                try {
	                                    if (ftpClient.storeFile(remoteFileName, allInput)) {
	                                        status = UploadResult.Upload_New_File_Success;
	                                        Logger.logDebug(FtpUploader.class,"local = "+local+" 实现断点续传失败后，重新上传成功!");
	                                    } else {
	                                        status = UploadResult.Upload_New_File_Failed;
	                                        Logger.logDebug(FtpUploader.class,"local = "+local+" 实现断点续传失败后， 重新上传失败!  ");
	                                    }
	                                } finally {
	                                    allInput.close();
	                                }
	                            }
	                        }
	                    }
	                } else {
	                    InputStream allInput = new FileInputStream(local);
	                    try {
	                        if (ftpClient.storeFile(remoteFileName, allInput)) {
	                            status = UploadResult.Upload_New_File_Success;
	                            Logger.logInfo(FtpUploader.class, "FTP 上传成功"+"  fileName = " + remoteFileName);
	                            Logger.logDebug(FtpUploader.class,"local = "+local+" 远程不存在 local file 上传成功!  ");
	                        } else {
	                            status = UploadResult.Upload_New_File_Failed;
	                            Logger.logDebug(FtpUploader.class,"local = "+local+" 远程不存在 local file 上传失败!  ");
	                        }
	                    } finally {
	                        allInput.close();
	                    }
	                }
	            }
	        } catch (Exception ex) {
	        	Logger.logErrorDetail(FtpUploader.class,"local = "+local+" Upload_File_Failed  = " ,ex);
	            status = UploadResult.Upload_File_Failed;
	        } finally {
	        	if(status != null){
	        		Logger.logDebug(FtpUploader.class,"local = "+local+" upload result  = " + status);
	                // A local file is deleted only when the server is known to hold the complete
	                // file. For every other outcome, including exceptions, it stays on disk for a
	                // later call.
	                switch (status) {
	                case Upload_New_File_Success:
	                case Upload_From_Break_Success:
	                case File_Exits:
	                    File file = new File(local);
	                    boolean deleteResult = file.delete();
	                    Logger.logDebug(FtpUploader.class,"local = "+local+" upload result  = " + status + "  file.delete() ="+ deleteResult);
	                    break;
	                default:
	                    break;
	                }
	        	}else{
	        		Logger.logDebug(FtpUploader.class,"local = "+local+" upload result  ==  null");
	        	}
	        }
	    }
	
	
	//upload files to the ftp server
	public void uploadFiles(File[] files) {	
		// A missing connection is opened only when both the user and the password are non-empty.
		// An empty credential returns at once, and the finally block still clears the thread flag.
		try{
			if(ftpClient == null){
				if(SjkConstants.ftpUser.isEmpty() || SjkConstants.ftpPasswd.isEmpty()){
					Logger.logInfo(FtpUploader.class, "ftp未连接 --- ftp 账号或者密码为空 ");
					return;
				}
				// The system property cosmo.ftp (host:port) points the upload at another server.
				String[] ftpHost = System.getProperty("cosmo.ftp", "ftp.analytics.example:21").split(":");
				ftpClient = connect(ftpHost[0],SjkConstants.ftpUser,SjkConstants.ftpPasswd,Integer.parseInt(ftpHost[1]));
			}
			Logger.logDebug(FtpUploader.class, "ftpClient is null ？  " + (ftpClient == null) + "    files.length = "+ files.length);
			
			//connect is ok
			if(ftpClient != null){
				for (File f : files) {
					boolean isFile = f.isFile();
					String fName = f.getName();
					Logger.logDebug(FtpUploader.class, "file.getName() =  "+ fName +"    isFile = " + isFile );
					// Directories and names containing ".temp" are skipped. "ABCDEFxyz.log" goes
					// to "<appKey>/ABCD/EF/ABCDEFxyz.log", so names need at least six characters.
					if (isFile && !fName.contains(".temp")) {
						String folderName = AppKeyProvider.getAppKey() + "/"+ fName.substring(0, 4) + "/"+ fName.substring(4, 6) + "/";
						Logger.logInfo(FtpUploader.class, "FTP 开始上传"+ " fileName = " + fName);
					
						upload(f.getPath(),folderName + fName);
					} 
				}
			}
			
			//close connection
			if (ftpClient != null) {
			    // The field is cleared before logout, so the next uploadFiles reconnects even if
			    // logout or disconnect throws.
			    FTPClient client = ftpClient;
			    ftpClient = null;
			    try {
			        client.logout();
			    } finally {
			        if (client.isConnected()) {
			        	client.disconnect();
			        }
			    }
			}
		} catch (IOException e) {
			Logger.logErrorDetail(FtpUploader.class,"ftpClient close 关闭ftp期间发生异常 ", e);
		}finally{
			Logger.logDebug(FtpUploader.class, "ftpClient close ,SjkConstants.isStartFtpThread = false ");
			// Runs on every exit path, including the early return and exceptions, so another
			// upload run can be started afterwards.
			SjkConstants.isStartFtpThread = false;
		}
		
			
		
	}
	
}
