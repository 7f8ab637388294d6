// Stand-in for Share2 (gdut.bsx.share2): sends the file through the system share sheet
// (ACTION_SEND with the file's Uri, its content type and the title as the chooser's title).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Builder mBuilder;

    private Share2(Builder builder) {
        mBuilder = builder;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mBuilder.mContentType);
        // Every content type goes out as an EXTRA_STREAM Uri in this stub, while Share2 sends
        // text-type content as EXTRA_TEXT and checks its parameters before sharing.
        send.putExtra(Intent.EXTRA_STREAM, mBuilder.mShareFileUri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mBuilder.mActivity.startActivity(Intent.createChooser(send, mBuilder.mTitle));
    }

    public static class Builder {
        private final Activity mActivity;
        private String mContentType = "*/*";
        private Uri mShareFileUri;
        private String mTitle;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setContentType(String contentType) {
            mContentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            mShareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
