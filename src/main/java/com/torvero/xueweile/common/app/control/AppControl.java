/*
 * Contracts for app-wide access: View exposes storage, the top activity and the activity stack.
 * Presenter covers login state, the stored user with its token and id, and the guide flag.
 */
package com.torvero.xueweile.common.app.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyShare;

public interface AppControl {
	public interface View{

		// 获取本地存储
		MyShare getMyShare();

		// 获取顶层Activity
		Activity getTopActivity();

		// 获取Activity合集
		AppManager getAppManager();

		// 去登录
		void toLogin();
	}

	public interface Presenter {

		/**
		 * In the implementation, true means no usable login.
		 */
		boolean checkLogin();

		boolean loginDialog();

		void login(JSONObject jsonObject);

		void logout();

		JSONObject getUser();

		String getToken();

		String getUserId();

		// 是否引导页
		boolean checkGuide();

		// 保存引导页
		void saveGuide();

	}
}
