package com.lanravik.launcher.greendao.gen;

import com.lanravik.launcher.base.data.MergeNameInfo;
import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;
import com.lanravik.launcher.wallpaper.model.BingImgInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The greenDAO session over the app's database: one DAO per table of this package.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bingImgInfoDaoConfig;
    private final DaoConfig mergeNameInfoDaoConfig;
    private final DaoConfig widgetCardLayoutInfoDaoConfig;

    private final BingImgInfoDao bingImgInfoDao;
    private final MergeNameInfoDao mergeNameInfoDao;
    private final WidgetCardLayoutInfoDao widgetCardLayoutInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        bingImgInfoDaoConfig = daoConfigMap.get(BingImgInfoDao.class).clone();
        bingImgInfoDaoConfig.initIdentityScope(type);
        mergeNameInfoDaoConfig = daoConfigMap.get(MergeNameInfoDao.class).clone();
        mergeNameInfoDaoConfig.initIdentityScope(type);
        widgetCardLayoutInfoDaoConfig = daoConfigMap.get(WidgetCardLayoutInfoDao.class).clone();
        widgetCardLayoutInfoDaoConfig.initIdentityScope(type);

        bingImgInfoDao = new BingImgInfoDao(bingImgInfoDaoConfig, this);
        mergeNameInfoDao = new MergeNameInfoDao(mergeNameInfoDaoConfig, this);
        widgetCardLayoutInfoDao = new WidgetCardLayoutInfoDao(widgetCardLayoutInfoDaoConfig, this);

        registerDao(BingImgInfo.class, bingImgInfoDao);
        registerDao(MergeNameInfo.class, mergeNameInfoDao);
        registerDao(WidgetCardLayoutInfo.class, widgetCardLayoutInfoDao);
    }

    public void clear() {
        bingImgInfoDaoConfig.clearIdentityScope();
        mergeNameInfoDaoConfig.clearIdentityScope();
        widgetCardLayoutInfoDaoConfig.clearIdentityScope();
    }

    public BingImgInfoDao getBingImgInfoDao() {
        return bingImgInfoDao;
    }

    public MergeNameInfoDao getMergeNameInfoDao() {
        return mergeNameInfoDao;
    }

    public WidgetCardLayoutInfoDao getWidgetCardLayoutInfoDao() {
        return widgetCardLayoutInfoDao;
    }
}
