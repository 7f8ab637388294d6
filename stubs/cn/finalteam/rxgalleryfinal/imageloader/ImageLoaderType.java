// Stand-in for ImageLoaderType of RxGalleryFinal (cn.finalteam.rxgalleryfinal): the library that
// would draw the gallery's thumbnails; the stand-in uses the system picker, which draws its own.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
