/*
 * Shows an info screen from its view binding; the done and back buttons both call onBackPressed,
 * so either one closes it the same way as the system back action.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.os.Bundle
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityCreateRepairQuoteInfoBinding

class CreateRepairQuoteInfoActivity : BaseActivity() {

    lateinit var binding: ActivityCreateRepairQuoteInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateRepairQuoteInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnDone.setOnClickListener { onBackPressed() }
        binding.btnBack.setOnClickListener { onBackPressed() }
    }
}
