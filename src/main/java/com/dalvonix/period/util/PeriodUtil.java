/*
 * Queries and updates period records and notes in Realm and formats day counts as localized
 * strings. Records with isConfirm set are entered periods; the rest are predictions, which
 * predictPeriod builds from a confirmed record using the cycle and duration stored in PrefUtils.
 * rePredict deletes all predictions, stamps the current cycle on the newest confirmed record and
 * predicts again from it.
 */
package com.dalvonix.period.util;

import android.content.Context;

import com.dalvonix.period.App;
import com.dalvonix.period.R;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.model.PeriodRecord;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.UUID;

public class PeriodUtil {

    /**
     * Each call returns Realm's default instance, and every query below goes through it.
     */
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Keeps records that overlap a widened month: end_on on or after the month's first day shifted
     * by getDay(-6), and start_on on or before its last day shifted by getDay(20), so periods
     * crossing the month edges are included.
     */
    public static RealmResults<PeriodRecord> getPeriodList(Date date) {
        Date start = DateFormatUtils.getDay(DateFormatUtils.getFirstDayOfMonth(date), -6);
        Date end = DateFormatUtils.getDay(DateFormatUtils.getLastDayOfMonth(date), 20);
        return getRealm().where(PeriodRecord.class).
                greaterThanOrEqualTo("end_on", start).lessThanOrEqualTo("start_on", end).findAllSorted("start_on", Sort.ASCENDING);
    }

    /**
     * The range runs from the month's first day shifted by getDay(-1) to its last day, and the
     * results are not sorted.
     */
    public static RealmResults<Note> getNoteList(Date date) {
        return getRealm().where(Note.class).greaterThanOrEqualTo("record_on",
                DateFormatUtils.getDay(DateFormatUtils.getFirstDayOfMonth(date), -1)).lessThanOrEqualTo("record_on", DateFormatUtils.getLastDayOfMonth(date)).
                findAll();
    }

    /**
     * This is an exact Date match, so the time part must equal the stored value; it yields null
     * when no note matches.
     */
    public static Note getNoteByDate(Date date) {
        return getRealm().where(Note.class).equalTo("record_on", date).findFirst();
    }

    public static RealmResults<PeriodRecord> getAllPeroid() {
        return getRealm().where(PeriodRecord.class).findAllSorted("start_on", Sort.ASCENDING);
    }


    public static RealmResults<PeriodRecord> getConfirmPeroid() {
        return getRealm().where(PeriodRecord.class).equalTo("isConfirm", true).findAllSorted("start_on", Sort.ASCENDING);
    }

    /**
     * get confirm desc
     */
    public static RealmResults<PeriodRecord> getDecConfirmPeroid() {
        // Newest first, so index 0 is the latest confirmed period.
        return getRealm().where(PeriodRecord.class).equalTo("isConfirm", true).findAllSorted("start_on", Sort.DESCENDING);
    }

    /**
     * Filters a result set that is already loaded instead of querying the Realm again.
     */
    public static RealmResults<PeriodRecord> getConfirmPeroidFromAll(RealmResults<PeriodRecord> lst) {
        return lst.where().equalTo("isConfirm", true).findAllSorted("start_on", Sort.ASCENDING);
    }

    public static RealmResults<PeriodRecord> getPredictPeroid() {
        return getRealm().where(PeriodRecord.class).equalTo("isConfirm", false).findAllSorted("start_on", Sort.ASCENDING);
    }

    /**
     * Takes the latest record, confirmed or predicted, that starts on or before record_on and
     * returns differentDays from its start to record_on; it returns -1 when no record starts that
     * early.
     */
    public static int getDayOfCycle(Date record_on) {
        RealmResults<PeriodRecord> lst = getRealm().where(PeriodRecord.class).lessThanOrEqualTo("start_on", record_on)
                .findAllSorted("start_on", Sort.ASCENDING);
        return lst.size() <= 0 ? -1 : DateFormatUtils.differentDays(lst.get(lst.size() - 1).getStart_on(),
                record_on);
    }

    /**
     * Creates three predictions in one transaction. The first starts one cycle after record's
     * start, each later one starts one cycle after the previous start, and each ends duration - 1
     * days after its own start. With cycle 28 and duration 5, the starts are offset 28, 56 and 84,
     * and each end is start plus 4.
     */
    public static void predictPeriod(final PeriodRecord record) {
        final int cycle = PrefUtils.getCycle();
        final int duration = PrefUtils.getDuration();
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                PeriodRecord period = realm.createObject(PeriodRecord.class);
                period.setId(UUID.randomUUID().toString());
                period.setConfirm(false);
                period.setCycle(cycle);
                period.setDuration(duration);
                Date start = DateFormatUtils.getDay(record.getStart_on(), period.getCycle());
                period.setStart_on(start);
                period.setEnd_on(DateFormatUtils.getDay(start, period.getDuration() - 1));

                period = realm.createObject(PeriodRecord.class);
                period.setId(UUID.randomUUID().toString());
                period.setCycle(cycle);
                period.setConfirm(false);
                period.setDuration(duration);
                start = DateFormatUtils.getDay(start, period.getCycle());
                period.setStart_on(start);
                period.setEnd_on(DateFormatUtils.getDay(start, period.getDuration() - 1));


                period = realm.createObject(PeriodRecord.class);
                period.setId(UUID.randomUUID().toString());
                period.setCycle(cycle);
                period.setConfirm(false);
                period.setDuration(duration);
                start = DateFormatUtils.getDay(start, period.getCycle());
                period.setStart_on(start);
                period.setEnd_on(DateFormatUtils.getDay(start, period.getDuration() - 1));

            }
        });
    }

    /**
     * Uses the plural string when days is above 1 and the singular otherwise, and the 'left' form
     * when isLeft is true and the 'late' form otherwise. Negative counts print as 0 with the
     * singular string.
     */
    public static String getDistance(int days, boolean isLeft) {
        Context context = App.getInstance().getBaseContext();

        String distanceString = context.getString(isLeft ? (days > 1 ? R.string.peroid_distance_lefts : R.string.peroid_distance_left) : (days > 1 ? R.string.peroid_distance_lates : R.string.peroid_distance_late));
        return String.format(distanceString, days < 0 ? 0 : days);
    }

    public static String getDistance(Date start, Date today, boolean isLeft) {
        Context context = App.getInstance().getBaseContext();
        int days = DateFormatUtils.differentDays(start, today);

        String distanceString = context.getString(isLeft ? (days > 1 ? R.string.peroid_distance_lefts : R.string.peroid_distance_left) : (days > 1 ? R.string.peroid_distance_lates : R.string.peroid_distance_late));
        return String.format(distanceString, days < 0 ? 0 : days);
    }

    public static String getDistanceIn(int days) {
        Context context = App.getInstance().getBaseContext();
        return String.format(context.getString(R.string.peroid_distance_in),
                DateFormatUtils.getSerialNumber(days));
    }

    /**
     * Counts the start day as day one: a difference of 2 becomes serial 3, and any negative
     * difference becomes 1.
     */
    public static String getDistanceIn(Date start, Date today) {
        Context context = App.getInstance().getBaseContext();
        int days = DateFormatUtils.differentDays(start, today);
        return String.format(context.getString(R.string.peroid_distance_in),
                DateFormatUtils.getSerialNumber(days < 0 ? 0 + 1 : days + 1));
    }

    public static void rePredict() {
        RealmResults<PeriodRecord> last = PeriodUtil.getConfirmPeroid();
        RealmResults<PeriodRecord> predict = PeriodUtil.getPredictPeroid();
        // Old predictions are deleted first so the rebuilt ones do not sit beside stale ones. This
        // runs even when there are no confirmed records, which then leaves no predictions at all.
        if (!DataUtils.isEmpty(predict) && predict.isValid()) {
            PeriodUtil.getRealm().beginTransaction();
            predict.deleteAllFromRealm();
            PeriodUtil.getRealm().commitTransaction();
        }
        if (DataUtils.isEmpty(last) || !last.isValid()) {
            return;
        }
        // last() of the ascending list is the confirmed period with the latest start.
        PeriodRecord item = last.last();
        getRealm().beginTransaction();
        // Stores the current cycle preference on that record before predictions are rebuilt from
        // it.
        PeriodRecord period = getRealm().copyToRealmOrUpdate(item);
        period.setCycle(PrefUtils.getCycle());
        getRealm().commitTransaction();
        if (item.isValid()) {
            PeriodUtil.predictPeriod(item);
        }
    }
}
