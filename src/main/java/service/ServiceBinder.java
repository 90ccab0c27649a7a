package service;

import android.os.IInterface;

/**
 * A custom-tabs service, as its client sees it.
 */
public interface ServiceBinder extends IInterface {
}
