/*
 * Launches the game activity under Robolectric before each test, capturing standard output so that
 * tests can read what the game and its billing path print. Billing answers from the stub arrive
 * later on the main looper, so printed() runs that looper before reading the output. The tests
 * cover data unpacking, billing orders and their answers, the progress dialog, the native bridge
 * and the goods catalogue.
 */
package com.mf.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(GameTestRunner.class)
public class My2048Test {

	/**
	 * These are the files the launch unpacks; launch() deletes both first so that every test sees
	 * a fresh unpack.
	 */
	private static final File DATA_FILE = new File("/data/data/com.mf.org/game/readme.txt");
	private static final File EXDATA_FILE = new File("/sdcard/Android/data/com.mf.org/exgame/readme.txt");

	/**
	 * The real stream is kept at construction so that restoreOut() can put it back after each
	 * test.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private My2048 game;

	@Before
	public void launch() throws Exception {
		DATA_FILE.delete();
		EXDATA_FILE.delete();
		// With autoflush on, each println reaches the buffer at once, so a check never misses
		// pending output.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// setup() drives the activity through create, start and resume, so unpacking and billing
		// init run before every test.
		game = Robolectric.buildActivity(My2048.class).setup().get();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
		// Output captured during the test is replayed to the real stream so that it still shows in
		// the test log.
		System.out.print(printed);
	}

	private String printed() throws Exception {
		// Running the main looper delivers answers that the billing stub posted, so the returned
		// text includes them.
		shadowOf(Looper.getMainLooper()).idle();
		return printed.toString("UTF-8");
	}

	@Test
	public void launchUnpacksDataAndStartsEngineAndBilling() throws Exception {
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals("game data placeholder\n", new String(Files.readAllBytes(DATA_FILE.toPath())));
		assertEquals("extended game data placeholder\n", new String(Files.readAllBytes(EXDATA_FILE.toPath())));
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(game, My2048.getActivity());
		// This line only appears after printed() has run the looper, because the stub posts the
		// init answer rather than giving it inside the call.
		assertTrue(printed().contains("at MM init finish"));

		// The second launch finds the overwritten file and leaves it as it is, so unpacking skips
		// files that already exist.
		Files.write(DATA_FILE.toPath(), "kept".getBytes());
		Robolectric.buildActivity(My2048.class).setup();
		assertEquals("kept", new String(Files.readAllBytes(DATA_FILE.toPath())));
	}

	@Test
	public void buyUnknownGoodsFailsAtOnce() throws Exception {
		My2048.getActivity().my2048BuyGoods("Gold");
		// An unknown name fails without placing any order, with a toast and a native result of -1.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertTrue(printed().contains("returnTheOperResult(-1, false)"));
	}

	@Test
	public void buyKnownGoodsOrdersItAndAnUnpaidAnswerReachesNoNativeCode() throws Exception {
		My2048.getActivity().my2048BuyGoods("3000G");
		String out = printed();
		assertTrue(out.contains("prepare to buy:30000825946303"));
		assertTrue(out.contains("purchase failure"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		// The stub's unpaid answer ends in a failure toast only; no result is passed to native
		// code.
		assertFalse(out.contains("returnTheOperResult"));
	}

	@Test
	public void paidAnswerSendsIndexOfLastOrder() throws Exception {
		game.my2048BuyGoods("VIP2");
		// This flushes the stub's unpaid answer to the order first, so it cannot run after the
		// direct paid answer below.
		printed();
		// The answer is given by hand because the stub never answers an order as paid.
		new PurchaseListener(game).onBillingFinish(1001, new HashMap());
		assertTrue(printed().contains("returnTheOperResult(6, true)"));
	}

	@Test
	public void progressDialogShowsAndHides() {
		game.showProgressDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		game.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nativeBridgeReceivesDataAndStrings() throws Exception {
		game.sendData(2.5);
		game.sendString("score");
		assertTrue(printed().contains("sendData(2.5)\nsendString(score)"));
	}

	@Test
	public void goodsCatalogue() {
		// The repeat-buy answer follows the latest lookup: index 0 and index 4 allow a repeat buy,
		// while a lookup by name, an unknown name and index 5 do not. Indexes 12 and -1 give an
		// empty code, as an unknown name does.
		Goods goods = CommonDatas.m_good;
		assertEquals(2, goods.getIndexByName("3000G"));
		assertEquals("30000825946312", goods.getGoodsCodeByName("OpenRecord"));
		assertFalse(goods.canCurrentGoodsRepeatBuy());
		assertEquals(-1, goods.getIndexByName("Gold"));
		assertFalse(goods.canCurrentGoodsRepeatBuy());
		assertEquals("", goods.getGoodsCodeByName("Gold"));
		assertEquals("", goods.getGoodsCodeByIndex(12));
		assertEquals("", goods.getGoodsCodeByIndex(-1));
		assertEquals("30000825946301", goods.getGoodsCodeByIndex(0));
		assertTrue(goods.canCurrentGoodsRepeatBuy());
		assertEquals("30000825946305", goods.getGoodsCodeByIndex(4));
		assertTrue(goods.canCurrentGoodsRepeatBuy());
		assertEquals("30000825946306", goods.getGoodsCodeByIndex(5));
		assertFalse(goods.canCurrentGoodsRepeatBuy());
	}
}
