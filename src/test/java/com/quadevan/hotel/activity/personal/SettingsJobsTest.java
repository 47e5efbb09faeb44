package com.quadevan.hotel.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings' own screens: the FAQ (J56) and feedback (J57). */
public class SettingsJobsTest extends JobTestBase {

    @Test
    public void j56TappingAQuestionShowsAndHidesItsAnswer() {
        ProblemActivity activity = start(ProblemActivity.class, new Intent());
        ListView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        View answer = row.findViewById(R.id.tv_content);
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void j57SendingFeedbackClosesTheFormWithItsToast() {
        FeedbackActivity activity = start(FeedbackActivity.class, new Intent());
        activity.<android.widget.EditText>findViewById(R.id.et_input).setText("送货很快");
        activity.findViewById(R.id.btn_commit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("提交成功！", toast());
    }
}
