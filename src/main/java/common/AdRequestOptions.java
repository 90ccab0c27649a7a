package common;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import views.ContentPayloadBuilder;
import views.ViewContent;

/**
 * A value of one of two kinds. Kind 10: committed input content, {@code value} being its
 * {@code InputContentHandle}. Kind 2: a content builder from API 31 for a {@link ClipData}, given
 * as {@code value}; {@code value} then becomes the platform builder, with source 2
 * ({@link ContentInfo#SOURCE_INPUT_METHOD}).
 */
public final class AdRequestOptions implements ContentPayloadBuilder {
    public final Object value;
    public final int kind;

    public AdRequestOptions(Object value, int kind) {
        this.kind = kind;
        this.value = kind == 2 ? new ContentInfo.Builder((ClipData) value, ContentInfo.SOURCE_INPUT_METHOD) : value;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    @Override
    public ViewContent build() {
        ContentInfo info = ((ContentInfo.Builder) value).build();
        return new ViewContent(info, info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
