// Stand-in for BaseResultEvent of RxGalleryFinal (cn.finalteam.rxgalleryfinal): a gallery result.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
