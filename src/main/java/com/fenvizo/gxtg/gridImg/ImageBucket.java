package com.fenvizo.gxtg.gridImg;

import java.util.List;

/**
 * 文件夹对象
 *
 */
public class ImageBucket {
	//图片数量
    public int count = 0;
    //图片文件夹名
    public String bucketName;
    //图片文件夹下的所有图片
    public List<ImageItem> imageList;
}
