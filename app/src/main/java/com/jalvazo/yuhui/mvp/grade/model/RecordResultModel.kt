/*
 * Implements the empty Model contract with no members beyond those of BaseModel.
 */
package com.jalvazo.yuhui.mvp.grade.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.grade.contract.RecordResultContract

class RecordResultModel : BaseModel(), RecordResultContract.Model
