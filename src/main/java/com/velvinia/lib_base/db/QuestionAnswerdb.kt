/*
 * Saves and loads one QuestionUserModel per user as JSON through SpUtils, keyed by "question_data"
 * plus the user id.
 */
package com.velvinia.lib_base.db

import com.blankj.utilcode.util.GsonUtils
import com.velvinia.lib_base.model.questions.QuestionUserModel
import com.google.gson.Gson

object QuestionAnswerdb {
    /**
     * Returns null when the stored string is empty or parsing throws; the exception is printed,
     * not rethrown.
     */
    fun getQuestionInfo(userId: String): QuestionUserModel? {
        var info: QuestionUserModel? = null
        try {
            val str = SpUtils.getInstance().decodeString("question_data" + userId);
            if (str.isNotEmpty()) {
                info = GsonUtils.fromJson(str, QuestionUserModel::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return info
    }

    fun saveQuestionInfo(info: QuestionUserModel?, userId: String) {
        if (info == null) {
            // An empty string clears the entry, so getQuestionInfo later returns null.
            SpUtils.getInstance().encode("question_data" + userId, "");
        } else {
            val infoStr = Gson().toJson(info)
            SpUtils.getInstance().encode("question_data" + userId, infoStr);
        }
    }

}
