// Stand-in for IRadioImageCheckedListener of RxGalleryFinal (cn.finalteam.rxgalleryfinal): told
// the image a single-choice gallery ends with.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /** t is the image's File (cropped when cropping is on); toString() gives its path. */
    void cropAfter(Object t);

    /** Whether the gallery closes after the choice; the system picker has always closed by then. */
    boolean isActivityFinish();
}
