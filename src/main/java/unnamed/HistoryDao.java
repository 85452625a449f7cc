package unnamed;

/** The search history's DAO (HistoryRepository.store): how many stored rows have the id (0 once it is gone). */
public interface HistoryDao {
    int countById(long id);
}
