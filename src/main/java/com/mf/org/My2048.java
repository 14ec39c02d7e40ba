/*
 * Game activity that hosts the native cocos2d-x engine and connects it to an SMS billing SDK.
 * Before its base setup runs, it unpacks two zipped assets onto the device; it then initialises
 * the SDK with a PurchaseListener for callbacks. A purchase starts in my2048BuyGoods, which turns
 * a name into an index and code through CommonDatas, places the order and stores the index in
 * goodsIndex. When PurchaseListener reports a success, afterPurchase passes that stored index to
 * the native returnTheOperResult. The static activity field lets other code reach the latest
 * instance.
 */
package com.mf.org;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class My2048 extends Cocos2dxActivity{

	/**
	 * SDK singleton, obtained in onCreate and used by every order.
	 */
	public SMSPurchase purchase;
	
	private static final String APPKEY = "YOUR_APP_KEY";
	
	private static final String APPCODE = "YOUR_APP_ID";
	
	//商品索引
	private static int goodsIndex = 0;
	
	//进度框
	private ProgressDialog progressDialog;
	
	/**
	 * The same object as this activity; it is passed to smsInit.
	 */
	private Context context;
	
	private PurchaseListener m_listener;
	
	/**
	 * Set to the latest instance in onCreate and returned by getActivity; it stays null until
	 * then.
	 */
	public static My2048 activity;
	
	//解压assets里面的data数据
	private void unzipData(){
		// Size of both the read chunk and the output stream's buffer.
		int BUFFER = 2048;
		String separator = "/";
		String dataName = "data";
		String pkgName = getPackageName();
		AssetManager am = getAssets();
		// With package com.example.app this gives /data/data/com.example.app/, and each entry name
		// is appended to it.
		String dataPath = separator + dataName + separator + dataName + separator + pkgName + separator;	
		ZipInputStream zis = null;
		BufferedOutputStream bos = null;
		File file = null;
		try{
	        // The asset named data is read as a zip stream, so it must be a zip archive.
	        InputStream is = am.open(dataName);
	        zis = new ZipInputStream(is);
	        ZipEntry entry;
	        while((entry = zis.getNextEntry()) != null) {
	            String fileName = dataPath + entry.getName();
	            file = new File(fileName);
	            // Anything already on disk is skipped, so only missing files are written; a
	            // changed asset never overwrites an older copy.
	            if(file.exists()){
		        	continue;
	            }
	            if(entry.isDirectory()) {
	            	if(!file.exists()) {
	                	file.mkdirs();
	            	}
	            	continue; // make dir and continue
	            }
	
	            byte[] buffer = new byte[BUFFER];
	            FileOutputStream fos = new FileOutputStream(file);
	            bos = new BufferedOutputStream(fos, BUFFER);
	            int size = 0;
	            // read returns -1 at the end of the current entry, not of the whole archive, so
	            // each pass copies exactly one file.
	            while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
	                bos.write(buffer, 0, size);
	            }
	            bos.flush();
	            bos.close();
	            // Cleared here so the catch block deletes only a file that was still being
	            // written.
	            bos = null;
	        }
	    }catch(Exception e){
	        e.printStackTrace();
	        // A file left half written is removed, so that the next launch unpacks it again.
	        if(bos != null) {
	        	close(bos);
	        	file.delete();
	        }
	    }finally{
	    	// Closing the zip stream also closes the asset stream it wraps.
	    	close(zis);
	    }
	}
	
	static {
        // Loaded when the class loads, so the native methods declared below are bound before any
        // call.
        System.loadLibrary("cocos2dcpp");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Toast.makeText(this, "示例网独家发布，请登录publisher.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录publisher.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录publisher.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录publisher.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录publisher.example", Toast.LENGTH_LONG).show();
		//把data内容提前cp到正确目录
		unzipData();
		
		//把exdata解压到扩展目录
		unzipExdata();
		
		// Both extractions run before super.onCreate, so the files are on disk before the base
		// activity's own setup.
		super.onCreate(savedInstanceState);
		activity = this;
		// Built here but not shown; showProgressDialog displays it.
		progressDialog = new ProgressDialog(My2048.this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("请稍候...");
		context = this;
		
		purchase = SMSPurchase.getInstance();
		m_listener = new PurchaseListener(this);
		// Init errors are only logged; the activity keeps running and later orders use the same
		// SDK instance.
		try {
			purchase.setAppInfo(APPCODE, APPKEY);
			purchase.smsInit(context, m_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
	
	//解压exdata
	private void unzipExdata(){
		// Same extraction as unzipData, for the asset exdata, into /sdcard/Android/data/<package>/.
		int BUFFER = 2048;
		String separator = "/";
		String dataName = "data";
		String sdcardName = "sdcard";
		String androidName = "Android";
		String rawName = "exdata";
		String pkgName = getPackageName();
		AssetManager am = getAssets();
		// With package com.example.app this gives /sdcard/Android/data/com.example.app/.
		String dataPath = separator + sdcardName + separator + androidName + separator + dataName + separator + pkgName + separator;
		
		ZipInputStream zis = null;
		BufferedOutputStream bos = null;
		File file = null;
		try{
	        InputStream is = am.open(rawName);
	        zis = new ZipInputStream(is);
	        ZipEntry entry;
	        while((entry = zis.getNextEntry()) != null) {
	            String fileName = dataPath + entry.getName();
	            file = new File(fileName);
	            if(file.exists()){
		        	continue;
	            }
	            if(entry.isDirectory()) {
	            	if(!file.exists()) {
	                	file.mkdirs();
	            	}
	            	continue; // make dir and continue
	            }
	
	            byte[] buffer = new byte[BUFFER];
	            FileOutputStream fos = new FileOutputStream(file);
	            bos = new BufferedOutputStream(fos, BUFFER);
	            int size = 0;
	            while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
	                bos.write(buffer, 0, size);
	            }
	            bos.flush();
	            bos.close();
	            bos = null;
	        }
	    }catch(Exception e){
	        e.printStackTrace();
	        // A file left half written is removed, so that the next launch unpacks it again.
	        if(bos != null) {
	        	close(bos);
	        	file.delete();
	        }
	    }finally{
	    	close(zis);
	    }
	}
	
	/**
	 * Accepts null and only logs a failure while closing, so cleanup in catch and finally never
	 * throws.
	 */
	private static void close(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * When no dialog exists, this call only builds it, and a later call shows it; a dialog that is
	 * already showing is left as is.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(My2048.this);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("请稍候.....");
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}
	
	/**
	 * Does nothing when there is no dialog or it is hidden, so it can follow any purchase outcome.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	//处理完购买请求后，需通知cocos
	public void afterPurchase(Boolean isSuccess){
		// Only a success reaches the engine, with the index stored by my2048BuyGoods; a failed
		// billing sends nothing back through this method.
		if (isSuccess){
			returnTheOperResult(goodsIndex, true);
		}
	}
	
	public static My2048 getActivity(){
		return activity;
	}
	 
	public void my2048BuyGoods(String goodsName){
		// For "VIP2", index 6 yields its code and sets the repeat flag false. An unknown name
		// yields -1 and an empty code, which leads to a failure toast and returnTheOperResult(-1,
		// false).
		int goodsI = CommonDatas.m_good.getIndexByName(goodsName);
		String goodsC = CommonDatas.m_good.getGoodsCodeByIndex(goodsI);
		System.out.println("need buy goods code:" + goodsC);
		if (goodsC.equals("")){
			Toast.makeText(getApplicationContext(), "购买失败", Toast.LENGTH_LONG).show();
			returnTheOperResult(goodsI, false);
			return ;
		}
		
		try {
			System.out.println("prepare to buy:" + goodsC);
			purchase.smsOrder(this, goodsC, m_listener);
			// Stored only after smsOrder returns without throwing, so a failed order leaves the
			// previous index in place.
			goodsIndex = goodsI;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Implemented in the cocos2dcpp library loaded by the static block.
	 */
	public native void returnTheOperResult(int gi, Boolean bFlag);
	
	public native void sendData(double data);

    public native void sendString(String s);
}
