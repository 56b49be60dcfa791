// Replacement for the Alipay demo's PayResult class (in no artifact): reads resultStatus out of PayTask.pay's answer.
package ali;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        Matcher m = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult);
        if (m.find()) resultStatus = m.group(1);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
