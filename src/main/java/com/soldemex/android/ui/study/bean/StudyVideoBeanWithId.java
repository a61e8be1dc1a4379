/*
 * Adds getId, which returns the inherited trainingId or "" when that is null, so callers always
 * get a non-null string.
 */
package com.soldemex.android.ui.study.bean;

public class StudyVideoBeanWithId extends StudyVideoBean {

    public String getId() {
        String id = getTrainingId();
        if (id != null) {
            return id;
        } else {
            return "";
        }
    }
}
