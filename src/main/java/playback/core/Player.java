/*
 * Contract for a named, resettable component that reports through a result listener, accepts
 * requests and descriptor entries, and exposes its tags and supported features. It also answers
 * whether it is visible, ready or active; all behaviour lives in implementations.
 */
package playback.core;

import common.Descriptor;
import common.Request;
import com.google.android.gms.common.Feature;
import handler.ResultHandler;

import java.util.Set;

public abstract interface Player {

    public abstract void setListener(ResultHandler listener);

    public abstract String getName();

    public abstract int getCount();

    public abstract void stop();

    public abstract void reset();

    public abstract void setName(String name);

    public abstract Set getTags();

    public abstract void apply(Request request, Set glBuffers);

    public abstract void addEntry(Descriptor descriptor);

    public abstract boolean isVisible();

    public abstract boolean isReady();

    public abstract boolean isActive();

    public abstract Feature[] getFeatures();
}
