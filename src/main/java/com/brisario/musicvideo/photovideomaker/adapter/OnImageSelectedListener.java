package com.brisario.musicvideo.photovideomaker.adapter;

public interface OnImageSelectedListener {
    void onImageSelected(int position, String imagePath);
}
