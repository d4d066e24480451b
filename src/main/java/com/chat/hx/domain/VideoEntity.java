/*
 * Public-field holder for a video file's path, title, duration, size and ID.
 */
package com.chat.hx.domain;

public class VideoEntity {
  public String filePath;  //文件location
  public String title;
  public int duration;  // 时长
  public int size;  // 文件大小
  public int ID ;
}
