package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J14 the knowledge-base tab over the resource pack Main downloads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the rows' pictures from the unpacked files
public class KnowledgeTest extends AppTestBase {

	@Test
	public void knowledgeTabListsThePackAndOpensADecryptedPage() throws Exception {
		MainActivity main = startMain();
		// The tab reads from the pack, which is in place once its version is stored.
		waitFor(() -> "20141001".equals(new LocalDataStore(context()).getResVersion()));
		click(main, R.id.tv_main_menu_zsk);
		idleFor(100);
		ListView list = (ListView) main.findViewById(R.id.iv_vwyt_zsk);
		// The pack holds these three entries in this order.
		assertEquals(Arrays.asList("危险货物标志与标记", "危险货物运输车辆要求", "事故应急处置基本程序"), visibleTexts(list));
		for (int i = 0; i < 3; i++) {
			assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_zsk_leftImg)).getDrawable());
		}

		// Position 1 is the second entry, whose title the page header must show.
		list.performItemClick(list.getChildAt(1), 1, 1);
		idle();
		assertTrue(fragment(main) instanceof InformationWebFragment);
		assertEquals("危险货物运输车辆要求", text(main, R.id.tv_head_title));
		WebView web = (WebView) main.findViewById(R.id.webview_zsxx);
		// The page reaches the WebView as data with a base URL, so the heading is looked for in
		// that data.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>危险货物运输车辆要求</h3>"));
	}
}
