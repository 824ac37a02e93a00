package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.successFailure;

/**
 * 支付超时页: the paid order timed out and was cancelled. "重新报单" reopens the tasting report.
 */
public class FailureTimeOutActivity extends FailureReportActivity {

    @Override
    protected String message() {
        return "支付超时，订单已取消，报名费\n将原路退回您的账户";
    }
}
