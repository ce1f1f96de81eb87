package app.resources;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutIdsTest {

    @Test
    public void listFragmentLayoutInflatesByItsPinnedNumber() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(LayoutIds.almetra_list_fragment_layout, null);
        assertTrue(root.findViewById(ViewIds.listview) instanceof ListView);
        assertNotNull(root.findViewById(ViewIds.relative_no_item));
        assertNotNull(root.findViewById(ViewIds.progressBar1));
    }
}
