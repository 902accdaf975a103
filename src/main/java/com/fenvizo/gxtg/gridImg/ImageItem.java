package com.fenvizo.gxtg.gridImg;

import java.io.Serializable;

/**
 * 图片对象
 * 
 */
public class ImageItem implements Serializable {
	//是否被选中
    public boolean isSelected = false;
    //图片Id
    public String imageId;
    //图片缩略图URL
    public String thumbnailPath;
    //图片URL
    public String imagePath;
}
