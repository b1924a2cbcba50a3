/*
 * Drives a three-step password reset: fetch a captcha image, then submit the captcha answer with
 * an account to get a token and the account's phone, which at once triggers an SMS code request,
 * then submit the SMS code to a second check. Results reach the UI only as RxBus posts under the
 * toast, captcha and verify tags. The four fields carry state between the steps, so initCaptchaImg
 * must succeed before sendVerificationCode, and that before resetPasswordCheck; otherwise the
 * requests carry the empty initial strings.
 */
package com.galtetro.android.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CaptchResp;
import com.galtetro.android.http.bean.ResetPwdCheckReq;
import com.galtetro.android.http.bean.ResetPwdCheckResp;
import com.galtetro.android.http.bean.SendVerifyCodeReq;
import com.galtetro.android.http.bean.SendVerifyCodeResp;
import com.galtetro.android.http.callback.HttpCallBack;

public class ForgotPwPresenter extends BasePresenter
{

	/**
	 * Set from the captcha response and sent back with the typed captcha in the first check
	 * request.
	 */
	private String random_sign = "";  //验证码标志码
	private String customer_account_no = ""; //登入帐号
	private String mobile_phone = ""; //注册手机号
	/**
	 * Filled by a successful first check; appended through uponParams to the SMS and second-check
	 * URLs, and included in the verify message.
	 */
	private String token = "";

	
	
	/**
	 * 获取验证图片
	 */
	public void initCaptchaImg()
	{
		String url = HttpService.uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/reset_pwd/captcha");
		Log.i("SamTest",  "initCaptchaImg :" + url);
		// With no backup domain configured, no request is made and no captcha is posted.
		if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)){
			return;
		}
		HttpUtils2.get(url, null,new HttpCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					CaptchResp resp = JsonUtils.fromJson(t, CaptchResp.class);
					if(!resp.getContent().getImage().isEmpty()){
						// The image arrives as Base64 text; the decoded bytes are turned into a
						// Bitmap, which is posted on the captcha tag for the view to display.
						byte[] bit= Base64.decode(resp.getContent().getImage(),Base64.DEFAULT);
						Bitmap bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
						RxBus.getInstance().post("RXTAG_CAPTCHA_TAG", bitmap);
						// Updated only when an image was present, so a response without an image
						// keeps the previous sign.
						random_sign  =resp.getContent().getRandom_sign();
					}
				} catch (JsonErrorException e) {
					// Parse failures are only printed; nothing reaches the UI.
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String strMsg, String errorNo) {
				Log.i("SamTest", "onFailure :" + errorNo);
			}
		});

	}

	/**
	 * 发送验证码
	 * @param vcode
	 * @param customer_account
	 */
	public void sendVerificationCode(final String  vcode, String customer_account){
		// The first check is built without a token, since none exists until this call succeeds.
		String url =  HttpService.uponParams( AppMain.getApp().bestBackupDomain + "/fos/m/user/reset_pwd_check1");
		ResetPwdCheckReq req = new ResetPwdCheckReq();
		req.setCaptcha(vcode);
		req.setRandom_sign(random_sign);
		req.setReset_customer_account_no(customer_account);
		HttpUtils2.post(url,req,new HttpCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				try {
					ResetPwdCheckResp resp = JsonUtils.fromJson(t,ResetPwdCheckResp.class);
					Log.i("kim test","data:" + resp.getCode());
					// "0000" is treated as success by every response check in this presenter.
					if(resp.getCode().equals("0000")){
						sendToastMessage("验证码已发送");
						token = resp.getToken();
						customer_account_no =  resp.getContent().getCustomer_account_no();
						mobile_phone = resp.getContent().getMobile_phone();
						// The token just received goes on the SMS request URL; the verify code is
						// left empty because this request only asks for the SMS to be sent.
						String url2 =  HttpService.uponParams( AppMain.getApp().bestBackupDomain + "/fos/m/user/send_verify_code",token);
						SendVerifyCodeReq req = new SendVerifyCodeReq();
						req.setCode_type("RESET_CUSTOMER_PWD");
						req.setiMobilePhone(mobile_phone);
						req.setReset_customer_account_no(customer_account_no);
						req.setSend_type("SMS");
						req.setVerify_code("");
						HttpUtils2.post(url2,req,new HttpCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
									SendVerifyCodeResp resp =	JsonUtils.fromJson(t,SendVerifyCodeResp.class);
									Log.i("kim test","data2:" + JsonUtils.toJson(t));
									if(resp.getCode().equals("0000")){
										// Success here posts the literal "verifySuccess" on the
										// toast tag, unlike the other, user-facing messages.
										sendToastMessage("verifySuccess");
									}
								}catch (Exception e){
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(String strMsg, String errorNo) {
								sendErrorMessage("未知错误");
							}
						});

					}else{
						// On rejection the server's description is shown and a fresh captcha is
						// fetched, so the user retries with a new image and sign.
						sendErrorMessage(resp.getDesc());
						initCaptchaImg();
					}
				} catch (JsonErrorException e){
					sendErrorMessage("未知错误");
				}
			}
			@Override
			public void onFailure(String strMsg, String errorNo) {
				sendErrorMessage("未知错误");
				initCaptchaImg();
			}
		});
	}

	/**
	 * 忘记密码验证码校验
	 * @param s
	 */
	public void resetPasswordCheck(String s){
		// The second check reuses the SMS request shape and the stored phone, account and token,
		// but carries the user's SMS code s.
		String url =  HttpService.uponParams( AppMain.getApp().bestBackupDomain + "/fos/m/user/reset_pwd_check2",token);
		SendVerifyCodeReq req = new SendVerifyCodeReq();
		req.setCode_type("RESET_CUSTOMER_PWD");
		req.setiMobilePhone(mobile_phone);
		req.setReset_customer_account_no(customer_account_no);
		req.setSend_type("SMS");
		req.setVerify_code(s);
		HttpUtils2.post(url,req,new HttpCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try{
					SendVerifyCodeResp  resp =JsonUtils.fromJson(t,SendVerifyCodeResp.class);
				if(resp.getCode().equals("0000")){
					// Posts account and token joined by a comma; account A1 and token T give
					// "A1,T", so the subscriber must split on the comma.
					sendVerifyMessage(customer_account_no+","+token);
				}else{
					sendErrorMessage(resp.getDesc());
				}}catch (Exception e){
					e.printStackTrace();
					sendErrorMessage("未知错误");
				}
			}
			@Override
			public void onFailure(String strMsg, String errorNo) {
				sendErrorMessage("未知错误");
			}
		});
	}

	/**
	 * 发送订阅消息
	 * @param s
	 */
	private void sendToastMessage(String s) {
		RxBus.getInstance().post("RXTAG_TOAST_TAG",s);
	}/**
	 * 发送订阅消息
	 * @param s
	 */
	private void sendErrorMessage(String s) {
		// Errors share the toast tag with ordinary messages, so subscribers cannot tell them
		// apart.
		sendToastMessage(s);
	}/**
	 * 发送订阅消息
	 * @param s
	 */
	private void sendVerifyMessage(String s) {
		RxBus.getInstance().post("RXTAG_VERIFY_TAG",s);
	}

}
