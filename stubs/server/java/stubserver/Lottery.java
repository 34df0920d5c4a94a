// Part of the stub server, the stand-in for the app's outside servers: the lottery results page
// at the config's url_xoso. GET [?date=yyyy-MM-dd] (default: today) answers an HTML page with the
// day's results of each region: the provinces drawing that weekday and the prize rows come from
// xoso.json, the numbers are computed from the date, province and prize.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Lottery {

    private static final String[] WEEKDAYS = {"Chủ nhật", "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy"};

    private final Map<String, Object> d;

    Lottery(Map<String, Object> d) {
        this.d = d;
    }

    StubServer.Reply page(StubServer.Req r) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        iso.setTimeZone(StubServer.VN);
        SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy");
        shown.setTimeZone(StubServer.VN);
        Calendar day = Calendar.getInstance(StubServer.VN);
        try {
            if (!r.q("date").isEmpty()) {
                day.setTime(iso.parse(r.q("date")));
            }
        } catch (ParseException e) {
            // an unreadable date shows today
        }
        String date = iso.format(day.getTime());
        int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
        String title = "Kết quả xổ số " + WEEKDAYS[weekday] + " " + shown.format(day.getTime());

        StringBuilder b = new StringBuilder("<h1>").append(StubServer.esc(title)).append("</h1>");
        Date shownDay = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, -1);
        b.append("<p><a href=\"?date=").append(iso.format(day.getTime())).append("\">« Ngày trước</a>");
        day.add(Calendar.DAY_OF_MONTH, 2);
        b.append(" · <a href=\"?date=").append(iso.format(day.getTime())).append("\">Ngày sau »</a></p>");
        for (Object o : Json.arr(d.get("regions"))) {
            Map<String, Object> region = Json.obj(o);
            List<Object> provinces = Json.arr(Json.arr(region.get("provinces")).get(weekday));
            b.append("<h2>").append(StubServer.esc(Json.str(region, "name"))).append("</h2><table><tr><th>Giải</th>");
            for (Object p : provinces) {
                b.append("<th>").append(StubServer.esc((String) p)).append("</th>");
            }
            b.append("</tr>");
            for (Object row : Json.arr(region.get("prizes"))) {
                List<Object> prize = Json.arr(row);
                String name = (String) prize.get(0);
                int count = ((Long) prize.get(1)).intValue();
                int digits = ((Long) prize.get(2)).intValue();
                b.append("<tr><td>").append(StubServer.esc(name)).append("</td>");
                for (Object p : provinces) {
                    // The seed depends only on the date, province and prize name, so a given day's
                    // page repeats the same numbers on every request, whereas a real results page
                    // shows the numbers actually drawn.
                    Random rnd = new Random((date + "|" + p + "|" + name).hashCode());
                    b.append("<td>");
                    for (int i = 0; i < count; i++) {
                        StringBuilder n = new StringBuilder();
                        for (int k = 0; k < digits; k++) {
                            n.append(rnd.nextInt(10));
                        }
                        b.append(i > 0 ? " - " : "").append(n);
                    }
                    b.append("</td>");
                }
                b.append("</tr>");
            }
            b.append("</table>");
        }
        b.append("<p><small>Kết quả cập nhật ngày ").append(shown.format(shownDay)).append(".</small></p>");
        return StubServer.Reply.html(title, b.toString());
    }
}
