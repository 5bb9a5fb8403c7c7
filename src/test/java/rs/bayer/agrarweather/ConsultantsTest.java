/*
 * Drives the consultants screen the way a user reaches it: a later start, a name search that makes
 * a place current, then a tap on the consultants entry. names reads the list through its adapter,
 * so it covers every row and not only the ones laid out on screen. The tests check the region
 * tab's filtering and order, the all tab with its underline, and what the mail and phone taps
 * start.
 */
package rs.bayer.agrarweather;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConsultantsTest extends AppTestBase {

    /**
     * Each row is built with getView and a null convertView, so rows outside the visible area are
     * read too, in the adapter's order.
     */
    static List<String> names(Activity consultants) {
        ListView list = consultants.findViewById(R.id.listViewCons);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textName)).getText().toString());
        }
        return names;
    }

    /**
     * The name search saves the place and makes its region current; the consultants entry is then
     * clicked from the screen the search leads to.
     */
    static Activity consultantsOf(String place) throws Exception {
        return click(search(laterStart(), R.id.searchViewName, place), R.id.lConsultants);
    }

    @Test
    public void regionTabListsTheSavedRegionsConsultantsInItsOrder() throws Exception {
        // Vojvodina lists 3, 1 and an unknown 9
        assertEquals(List.of("Milan Jovanović", "Marko Petrović"), names(consultantsOf("Novi Sad")));
    }

    @Test
    public void regionIsMatchedByItsCodeToo() throws Exception {
        assertEquals(List.of("Jelena Nikolić"), names(consultantsOf("Zemun")));
    }

    /**
     * With no place searched there is no saved region, and the region tab is expected to list
     * nothing rather than fail.
     */
    @Test
    public void withNoSavedPlaceTheRegionTabIsEmpty() throws Exception {
        assertEquals(List.of(), names(click(laterStart(), R.id.lConsultants)));
    }

    @Test
    public void allTabListsEveryConsultantOnce() throws Exception {
        // Switching to the all tab shows four names with no repeat, and the underline moves from
        // tab 0 to tab 1.
        Activity consultants = click(consultantsOf("Niš"), R.id.lAll);
        assertEquals(List.of("Marko Petrović", "Jelena Nikolić", "Milan Jovanović", "Ana Đorđević"), names(consultants));
        assertEquals(View.VISIBLE, consultants.findViewById(R.id.mLine1).getVisibility());
        assertEquals(View.INVISIBLE, consultants.findViewById(R.id.mLine0).getVisibility());
    }

    @Test
    public void mailAndPhoneOpenTheirApps() throws Exception {
        Activity consultants = consultantsOf("Zemun");
        ListView list = consultants.findViewById(R.id.listViewCons);
        View row = list.getAdapter().getView(0, null, list);

        // Mail goes through a chooser, so nextStarted returns the chooser and the SENDTO intent
        // with its mailto address is read from EXTRA_INTENT.
        row.findViewById(R.id.textMail1).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("jelena.nikolic@example.com", mail.getData().getSchemeSpecificPart());

        // The phone tap starts a DIAL intent directly, so the whole tel URI is compared.
        row.findViewById(R.id.textPhone1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+381 11 000 0002", dial.getData().toString());
    }
}
