/*
 * Checks the exception message: "Missing " followed by the feature's name and version.
 */
package playback.core;

import static org.junit.Assert.*;

import com.google.android.gms.common.Feature;
import org.junit.Test;

public class MissingFeatureExceptionTest {
    @Test
    public void messageNamesTheMissingFeature() {
        MissingFeatureException e = new MissingFeatureException(new Feature("maps", 3L));
        assertEquals("Missing Feature{name=maps, version=3}", e.getMessage());
    }
}
