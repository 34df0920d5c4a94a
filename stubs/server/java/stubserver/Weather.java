// Part of the stub server, the stand-in for the app's outside servers: the weather service at the
// config's url_weather. GET ?city=CODE answers the city, the list of cities and a forecast of
// several days from today, computed from weather.json (each city's monthly lows and highs and its
// wet months) and the date, so each day and city gets its own values.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Weather {

    private final Map<String, Object> d;

    Weather(Map<String, Object> d) {
        this.d = d;
    }

    StubServer.Reply forecast(StubServer.Req r) {
        List<Object> cities = Json.arr(d.get("cities"));
        Map<String, Object> city = Json.obj(cities.get(0));
        List<Object> list = new ArrayList<>();
        for (Object o : cities) {
            Map<String, Object> c = Json.obj(o);
            list.add(Json.map("code", Json.str(c, "code"), "name", Json.str(c, "name")));
            if (Json.str(c, "code").equalsIgnoreCase(r.q("city").trim())) {
                city = c;
            }
        }
        String code = Json.str(city, "code");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(StubServer.VN);
        Calendar day = Calendar.getInstance(StubServer.VN);
        Map<String, Object> descs = Json.obj(d.get("descs"));
        List<Object> forecast = new ArrayList<>();
        for (int i = 0; i < Json.num(d, "days"); i++) {
            String date = f.format(day.getTime());
            int month = day.get(Calendar.MONTH);
            Random rnd = new Random((code + date).hashCode());
            boolean wetMonth = Json.arr(city.get("wet_months")).contains((long) (month + 1));
            boolean wet = wetMonth ? rnd.nextInt(3) != 0 : rnd.nextInt(6) == 0;
            List<Object> words = Json.arr(descs.get(wet ? "wet" : "dry"));
            int shift = rnd.nextInt(5) - 2;
            long min = (Long) Json.arr(city.get("min")).get(month) + shift;
            long max = (Long) Json.arr(city.get("max")).get(month) + shift + rnd.nextInt(2) - (wet ? 2 : 0);
            forecast.add(Json.map("date", date, "desc", words.get(rnd.nextInt(words.size())),
                    "temp_min", min, "temp_max", Math.max(max, min + 2)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return StubServer.Reply.json(Json.map("city", Json.map("code", code, "name", Json.str(city, "name")),
                "cities", list, "forecast", forecast));
    }
}
