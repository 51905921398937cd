package com.syrerix.android.gamebuyer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBuyerActivityTest {

	@Test
	public void homeStarts() {
		GameBuyerActivity a = Robolectric.buildActivity(GameBuyerActivity.class).setup().get();
		TestSupport.idleUntil(() -> a.findViewById(R.id.showloading).getVisibility() == View.GONE);
		assertEquals(View.GONE, a.findViewById(R.id.chargelist).getVisibility());
	}
}
