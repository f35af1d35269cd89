/*
 * Home screen: it inherits BaseActivity's welcome-page and permission checks on start, and its
 * history button opens HistoryActivity.
 */
package com.evvavex.fast.filetransfer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evvavex.fast.filetransfer.R;

import shared.transfer.app.core.activity.BaseActivity;

public class FirstActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		findViewById(R.id.first_history_button).setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)));
	}
}
